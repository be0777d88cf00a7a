/*
 * Binds the item_nav_drawer_group_with_count layout, a FrameLayout root holding a ripple_effect
 * FrameLayout, a count TextView and a title TextView. inflate builds the tree from the layout and
 * passes it to bind. bind also accepts views inflated elsewhere, resolves each child by ID and
 * fails fast with a NullPointerException naming the missing ID. The fields are final and set only
 * in the private constructor, so a binding always holds exactly the views found at bind time.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemNavDrawerGroupWithCountBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    private final FrameLayout rootView;

    /**
     * View of type {@link FrameLayout} with ID ripple_effect.
     */
    public final FrameLayout rippleEffect;

    /**
     * View of type {@link TextView} with ID tvCount.
     */
    public final TextView tvCount;

    /**
     * View of type {@link TextView} with ID tvTitle.
     */
    public final TextView tvTitle;

    /**
     * The constructor is private, so instances come only from bind, and only after every lookup
     * has returned a non-null view.
     */
    private ItemNavDrawerGroupWithCountBinding(FrameLayout root, FrameLayout rippleEffect, TextView tvCount, TextView tvTitle) {
        this.rootView = root;
        this.rippleEffect = rippleEffect;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNavDrawerGroupWithCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNavDrawerGroupWithCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching the view while still using parent for
        // layout params. The addView that follows requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_nav_drawer_group_with_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNavDrawerGroupWithCountBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Only the first missing view is reported. For example, if tvCount is absent, id is
        // R.id.tvCount at the break, tvTitle is never looked up, and the message names tvCount
        // even if tvTitle is missing too.
        missingId: {
            id = R.id.ripple_effect;
            FrameLayout rippleEffect = ViewBindings.findChildViewById(rootView, id);
            if (rippleEffect == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemNavDrawerGroupWithCountBinding((FrameLayout) rootView, rippleEffect, tvCount, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
