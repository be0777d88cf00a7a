/*
 * Binds the external-launch dialog layout to typed fields: a LinearLayout root, two buttons and a
 * text view. Both inflate overloads inflate the layout and pass its root to bind. bind finds each
 * child by ID and either returns an immutable binding or throws, naming the first ID it could not
 * find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class DialogFragmentExternalLaunchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnLaunch;

    @NonNull
    public final TextView textView1;

    private DialogFragmentExternalLaunchBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
                                                @NonNull Button btnLaunch, @NonNull TextView textView1) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnLaunch = btnLaunch;
        this.textView1 = textView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentExternalLaunchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentExternalLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so parent only supplies layout params. Attaching
        // happens through addView below, so parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_fragment_external_launch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentExternalLaunchBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnLaunch;
            Button btnLaunch = ViewBindings.findChildViewById(rootView, id);
            if (btnLaunch == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            // Throws ClassCastException if rootView is not a LinearLayout.
            return new DialogFragmentExternalLaunchBinding((LinearLayout) rootView, btnCancel, btnLaunch,
                    textView1);
        }
        // Reached only through a break, so id still holds the failing ID. When several views are
        // missing, the lookup order decides which is reported, e.g. btnCancel before btnLaunch.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
