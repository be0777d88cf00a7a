/*
 * Binds the fragment_media_launch layout, a FrameLayout root holding one ProgressBar. inflate
 * creates the tree and calls bind, which requires the progress bar by id and throws otherwise.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_media_launch}
 */
public final class FragmentMediaLaunchBinding implements ViewBinding {

	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final ProgressBar progressBar;

	private FragmentMediaLaunchBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
		this.rootView = rootView;
		this.progressBar = progressBar;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentMediaLaunchBinding inflate(@NonNull LayoutInflater inflater) {
		// Same as the three-argument inflate with no parent: the root is created detached and
		// without container layout parameters.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentMediaLaunchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View rootView = inflater.inflate(R.layout.fragment_media_launch, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentMediaLaunchBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.progressBar;
			// findChildViewById searches the views below rootView; a ProgressBar under any other
			// id does not satisfy this lookup.
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			return new FragmentMediaLaunchBinding((FrameLayout) rootView, progressBar);
		}
		// Reached only when progressBar was not found, so the message always carries the resource
		// name of R.id.progressBar.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
