/*
 * Wraps the fragment_document_cloud_image layout: a FrameLayout root with one PhotoView, the
 * zoomable image view from the PhotoView library. inflate builds the tree and calls bind, which
 * finds the image by id and throws if it is absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_document_cloud_image}
 */
public final class FragmentDocumentCloudImageBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final PhotoView image;

	private FragmentDocumentCloudImageBinding(@NonNull FrameLayout rootView, @NonNull PhotoView image) {
		this.rootView = rootView;
		this.image = image;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDocumentCloudImageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDocumentCloudImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToParent true, parent must be non-null, since addView is called on it
		// directly.
		View rootView = inflater.inflate(R.layout.fragment_document_cloud_image, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentDocumentCloudImageBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// This is the only required child, so a failure in bind always reports R.id.image.
			id = R.id.image;
			PhotoView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			// A root that is not a FrameLayout fails this cast.
			return new FragmentDocumentCloudImageBinding((FrameLayout) rootView, image);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
