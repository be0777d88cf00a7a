/*
 * Base bottom sheet dialog that requires its host activity to implement a listener for positive,
 * negative and dismiss events, captures that activity as the listener on attach, and hands it to
 * subclasses through a getter.
 */
package ca.cyletra.android.widget;

import android.app.Activity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base fragment used by bottom sheet dialogs
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    public interface BottomSheetDialogListener {
        void onBottomSheetDialogPositiveClick(BottomSheetDialogFragment dialog);
        void onBottomSheetDialogNegativeClick(BottomSheetDialogFragment dialog);
        void onBottomSheetDialogDismiss(BottomSheetDialogFragment dialog);
    }

    private BottomSheetDialogListener mBottomSheetDialogListener;

    public BaseBottomSheetDialogFragment() {

    }

    /**
     * Null until onAttach has run.
     */
    public BottomSheetDialogListener getBottomSheetDialogListener() {
        return mBottomSheetDialogListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host that does not implement the listener fails at attach time with a message naming
        // the activity.
        try {
            mBottomSheetDialogListener = (BottomSheetDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement BottomSheetDialogListener");
        }
    }
}
