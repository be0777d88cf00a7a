/*
 * Binds the fragment_empty_my_feed layout: a ConstraintLayout whose one bound child is an included
 * layout, exposed as a ViewNoCategoryBinding. bind finds the include's root by id and hands it to
 * ViewNoCategoryBinding.bind, so the nested binding's own lookups run as part of this one.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_empty_my_feed}
 */
public final class FragmentEmptyMyFeedBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Exposes the included layout through its own binding rather than a raw View, so its children
	 * are reached as noregionView's fields.
	 */
	@NonNull
	public final ViewNoCategoryBinding noregionView;

	private FragmentEmptyMyFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ViewNoCategoryBinding noregionView) {
		this.rootView = rootView;
		this.noregionView = noregionView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentEmptyMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentEmptyMyFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View rootView = inflater.inflate(R.layout.fragment_empty_my_feed, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentEmptyMyFeedBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.noregionView;
			View noregionView = ViewBindings.findChildViewById(rootView, id);
			if (noregionView == null) {
				break missingId;
			}
			// Runs only after the include's root was found. Any failure inside
			// ViewNoCategoryBinding.bind comes from that method, not from the missingId path
			// below.
			ViewNoCategoryBinding viewBindingBindNoregionView = ViewNoCategoryBinding.bind(noregionView);

			// The cast requires the root of fragment_empty_my_feed to be a ConstraintLayout.
			return new FragmentEmptyMyFeedBinding((ConstraintLayout) rootView, viewBindingBindNoregionView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
