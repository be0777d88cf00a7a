/*
 * Base dialog fragment that casts its host activity to a positive, negative and dismiss listener
 * on attach and hands it to subclasses; a host without the interface makes onAttach throw.
 */
package ca.cyletra.android.widget;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    private DialogListener mDialogListener;

    public BaseDialogFragment() {}

    public interface DialogListener {
        void onDialogPositiveClick(DialogFragment dialog);
        void onDialogNegativeClick(DialogFragment dialog);
        void onDialogDismiss(DialogFragment dialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            mDialogListener = (DialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement DialogListener");
        }
    }

    /**
     * Null until onAttach has run.
     */
    public DialogListener getDialogListener() {
        return mDialogListener;
    }
}
