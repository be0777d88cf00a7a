/*
 * Binds the top-row layout of the document cloud screen, exposing its back, pdf and share
 * FrameLayouts. The layout is inflated directly into the caller's parent, so that parent becomes
 * the binding's root. bind searches it for the three controls and throws with the first missing
 * ID.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class DocumentCloudTopRowBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout back;

    @NonNull
    public final FrameLayout pdf;

    @NonNull
    public final FrameLayout share;

    private DocumentCloudTopRowBinding(@NonNull View rootView, @NonNull FrameLayout back,
                                       @NonNull FrameLayout pdf, @NonNull FrameLayout share) {
        this.rootView = rootView;
        this.back = back;
        this.pdf = pdf;
        this.share = share;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DocumentCloudTopRowBinding inflate(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        // Checked explicitly, since the annotation alone does not stop a null argument at runtime.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.document_cloud_top_row, parent);
        // bind searches parent because the inflated content was added to it rather than returned
        // as a separate root.
        return bind(parent);
    }

    @NonNull
    public static DocumentCloudTopRowBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.back;
            FrameLayout back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.pdf;
            FrameLayout pdf = ViewBindings.findChildViewById(rootView, id);
            if (pdf == null) {
                break missingId;
            }

            id = R.id.share;
            FrameLayout share = ViewBindings.findChildViewById(rootView, id);
            if (share == null) {
                break missingId;
            }

            // No cast is applied to rootView, so the binding accepts any View as its root.
            return new DocumentCloudTopRowBinding(rootView, back, pdf, share);
        }
        // When several controls are missing, back is checked first, then pdf, then share, and only
        // the first failure is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
