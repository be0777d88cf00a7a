/*
 * Binds the share-action dialog layout, whose root is a RelativeLayout, to a grid view and a text
 * view. inflate builds the view tree and hands it to bind. bind resolves both children by ID, grid
 * first and then text, and throws with the resource name of the first one that is absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class DialogFragmentShareActionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridView gridview;

    @NonNull
    public final TextView textView1;

    private DialogFragmentShareActionBinding(@NonNull RelativeLayout rootView,
                                             @NonNull GridView gridview, @NonNull TextView textView1) {
        this.rootView = rootView;
        this.gridview = gridview;
        this.textView1 = textView1;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentShareActionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentShareActionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the view afterwards makes the returned root
        // the layout itself rather than the parent. A true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.dialog_fragment_share_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentShareActionBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.gridview;
            GridView gridview = ViewBindings.findChildViewById(rootView, id);
            if (gridview == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new DialogFragmentShareActionBinding((RelativeLayout) rootView, gridview, textView1);
        }
        // getResourceName turns the failing integer ID into its full resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
