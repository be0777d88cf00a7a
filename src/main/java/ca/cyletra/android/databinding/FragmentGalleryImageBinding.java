/*
 * Holds the views of the fragment_gallery_image layout under a FrameLayout root. These are a
 * PhotoView for the image, an app bar FrameLayout, a Toolbar, and a LinearLayout with order,
 * description and credit text views. inflate creates the tree and passes its root to bind. bind
 * resolves all seven ids and returns the binding, or throws naming the first missing id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_gallery_image}
 */
public final class FragmentGalleryImageBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final FrameLayout appBar;

	@NonNull
	public final LinearLayout imageText;

	@NonNull
	public final PhotoView imageView;

	@NonNull
	public final Toolbar toolbarMain;

	@NonNull
	public final TextView tvImageCredit;

	@NonNull
	public final TextView tvImageDescription;

	@NonNull
	public final TextView tvImageOrder;

	/**
	 * The fields are filled once here and never reassigned, so a binding stays tied to the views
	 * of one inflated root.
	 */
	private FragmentGalleryImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout appBar, @NonNull LinearLayout imageText, @NonNull PhotoView imageView, @NonNull Toolbar toolbarMain, @NonNull TextView tvImageCredit, @NonNull TextView tvImageDescription, @NonNull TextView tvImageOrder) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.imageText = imageText;
		this.imageView = imageView;
		this.toolbarMain = toolbarMain;
		this.tvImageCredit = tvImageCredit;
		this.tvImageDescription = tvImageDescription;
		this.tvImageOrder = tvImageOrder;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentGalleryImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, the returned view is the layout root itself, which bind casts
		// to FrameLayout. The optional attach follows through addView.
		View rootView = inflater.inflate(R.layout.fragment_gallery_image, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentGalleryImageBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			// Resource ids containing underscores, app_bar and toolbar_main, become the camelCase
			// fields appBar and toolbarMain. Lookups follow the layout ids, not the field names.
			id = R.id.app_bar;
			FrameLayout appBar = ViewBindings.findChildViewById(rootView, id);
			if (appBar == null) {
				break missingId;
			}

			id = R.id.imageText;
			LinearLayout imageText = ViewBindings.findChildViewById(rootView, id);
			if (imageText == null) {
				break missingId;
			}

			id = R.id.imageView;
			PhotoView imageView = ViewBindings.findChildViewById(rootView, id);
			if (imageView == null) {
				break missingId;
			}

			// The expected type is the androidx.appcompat Toolbar; a platform
			// android.widget.Toolbar under this id would fail the assignment with
			// ClassCastException.
			id = R.id.toolbar_main;
			Toolbar toolbarMain = ViewBindings.findChildViewById(rootView, id);
			if (toolbarMain == null) {
				break missingId;
			}

			id = R.id.tvImageCredit;
			TextView tvImageCredit = ViewBindings.findChildViewById(rootView, id);
			if (tvImageCredit == null) {
				break missingId;
			}

			id = R.id.tvImageDescription;
			TextView tvImageDescription = ViewBindings.findChildViewById(rootView, id);
			if (tvImageDescription == null) {
				break missingId;
			}

			id = R.id.tvImageOrder;
			TextView tvImageOrder = ViewBindings.findChildViewById(rootView, id);
			if (tvImageOrder == null) {
				break missingId;
			}

			return new FragmentGalleryImageBinding((FrameLayout) rootView, appBar, imageText, imageView, toolbarMain, tvImageCredit, tvImageDescription, tvImageOrder);
		}
		// For example, if tvImageCredit is absent, id still holds R.id.tvImageCredit from its last
		// assignment, and the message ends with that id's full resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
