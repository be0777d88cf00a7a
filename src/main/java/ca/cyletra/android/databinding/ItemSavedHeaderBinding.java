/*
 * Binds the item_saved_header layout, a LinearLayout root holding header and subheader TextViews,
 * to public final fields. Both inflate overloads build the tree and pass it to bind. bind resolves
 * the two children in order and either builds the binding or throws a NullPointerException naming
 * the first missing ID.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemSavedHeaderBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    private final LinearLayout rootView;

    /**
     * View of type {@link TextView} with ID header.
     */
    public final TextView header;

    /**
     * View of type {@link TextView} with ID subheader.
     */
    public final TextView subheader;

    /**
     * header and subheader share the type TextView, so swapped arguments would compile. bind
     * passes header first to match the fields.
     */
    private ItemSavedHeaderBinding(LinearLayout root, TextView header, TextView subheader) {
        this.rootView = root;
        this.header = header;
        this.subheader = subheader;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSavedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSavedHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent provides layout params only. attachToParent true requires a non-null parent,
        // since addView is called on it.
        View root = inflater.inflate(R.layout.item_saved_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSavedHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // With header present and subheader absent, id is R.id.subheader at the break and the
        // message names subheader. If header is absent, subheader is never looked up.
        missingId: {
            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.subheader;
            TextView subheader = ViewBindings.findChildViewById(rootView, id);
            if (subheader == null) {
                break missingId;
            }

            return new ItemSavedHeaderBinding((LinearLayout) rootView, header, subheader);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
