/*
 * Binds the item_region_header layout, a LinearLayout root holding two CustomFontTextView
 * children, to public final fields. The inflate overloads create the tree and delegate to bind.
 * bind resolves both children by ID in order and either builds the binding or throws a
 * NullPointerException naming the first ID not found.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemRegionHeaderBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    private final LinearLayout rootView;

    /**
     * View of type {@link CustomFontTextView} with ID region_selector_header_tv1.
     */
    public final CustomFontTextView regionSelectorHeaderTv1;

    /**
     * View of type {@link CustomFontTextView} with ID region_selector_header_tv2.
     */
    public final CustomFontTextView regionSelectorHeaderTv2;

    /**
     * Both view parameters share one type, so their order is not checked by the compiler. bind
     * passes tv1 before tv2 to match the fields.
     */
    private ItemRegionHeaderBinding(LinearLayout root, CustomFontTextView regionSelectorHeaderTv1, CustomFontTextView regionSelectorHeaderTv2) {
        this.rootView = root;
        this.regionSelectorHeaderTv1 = regionSelectorHeaderTv1;
        this.regionSelectorHeaderTv2 = regionSelectorHeaderTv2;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRegionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRegionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params at this point. If attachToParent is true, parent
        // must be non-null for the addView that follows.
        View root = inflater.inflate(R.layout.item_region_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRegionHeaderBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // If region_selector_header_tv1 is absent, the block breaks with that ID and the tv2
        // lookup is skipped. A view with a matching ID that is not a CustomFontTextView, such as a
        // plain TextView, throws ClassCastException at assignment instead of a
        // NullPointerException.
        missingId: {
            id = R.id.region_selector_header_tv1;
            CustomFontTextView regionSelectorHeaderTv1 = ViewBindings.findChildViewById(rootView, id);
            if (regionSelectorHeaderTv1 == null) {
                break missingId;
            }

            id = R.id.region_selector_header_tv2;
            CustomFontTextView regionSelectorHeaderTv2 = ViewBindings.findChildViewById(rootView, id);
            if (regionSelectorHeaderTv2 == null) {
                break missingId;
            }

            return new ItemRegionHeaderBinding((LinearLayout) rootView, regionSelectorHeaderTv1, regionSelectorHeaderTv2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
