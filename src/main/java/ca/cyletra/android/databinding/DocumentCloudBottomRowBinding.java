/*
 * Binds the bottom-row layout of the document cloud screen, which is inflated straight into a
 * caller-supplied parent instead of owning a root of its own. inflate adds the layout's content to
 * parent and then binds against parent. As a result, getRoot returns that parent, and the
 * next-page, page-number and previous-page views are found beneath it.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class DocumentCloudBottomRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout nextPage;

    @NonNull
    public final TextView pageNumber;

    @NonNull
    public final FrameLayout previousPage;

    private DocumentCloudBottomRowBinding(@NonNull View rootView, @NonNull FrameLayout nextPage,
                                          @NonNull TextView pageNumber, @NonNull FrameLayout previousPage) {
        this.rootView = rootView;
        this.nextPage = nextPage;
        this.pageNumber = pageNumber;
        this.previousPage = previousPage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentCloudBottomRowBinding inflate(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so a null parent is rejected
        // explicitly with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent. It has no detached
        // form, which is why this binding offers no overload without a parent.
        inflater.inflate(R.layout.document_cloud_bottom_row, parent);
        return bind(parent);
    }

    @NonNull
    public static DocumentCloudBottomRowBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.next_page;
            FrameLayout nextPage = ViewBindings.findChildViewById(rootView, id);
            if (nextPage == null) {
                break missingId;
            }

            id = R.id.page_number;
            TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
            if (pageNumber == null) {
                break missingId;
            }

            id = R.id.previous_page;
            FrameLayout previousPage = ViewBindings.findChildViewById(rootView, id);
            if (previousPage == null) {
                break missingId;
            }

            // rootView is kept as a plain View with no cast, so any container can serve as the
            // root.
            return new DocumentCloudBottomRowBinding(rootView, nextPage, pageNumber, previousPage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
