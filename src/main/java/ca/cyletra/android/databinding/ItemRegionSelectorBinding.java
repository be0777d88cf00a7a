/*
 * Binds the item_region_selector layout, a RelativeLayout root holding a CheckBox and a
 * CustomFontTextView with ID region_name, to public final fields. The inflate overloads build the
 * tree and call bind. bind resolves checkbox and then region_name, and throws a
 * NullPointerException naming the first one missing.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemRegionSelectorBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    private final RelativeLayout rootView;

    /**
     * View of type {@link CheckBox} with ID checkbox.
     */
    public final CheckBox checkbox;

    /**
     * View of type {@link CustomFontTextView} with ID region_name.
     */
    public final CustomFontTextView regionName;

    private ItemRegionSelectorBinding(RelativeLayout root, CheckBox checkbox, CustomFontTextView regionName) {
        this.rootView = root;
        this.checkbox = checkbox;
        this.regionName = regionName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegionSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegionSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout params come from parent, but attaching is done by hand. attachToParent true
        // therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.item_region_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegionSelectorBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // checkbox is looked up first. If it is missing, the message names checkbox even when
        // region_name is missing as well, because the second lookup never runs.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.region_name;
            CustomFontTextView regionName = ViewBindings.findChildViewById(rootView, id);
            if (regionName == null) {
                break missingId;
            }

            // The root is cast without a check. A non-RelativeLayout root that contains both IDs
            // throws ClassCastException here.
            return new ItemRegionSelectorBinding((RelativeLayout) rootView, checkbox, regionName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
