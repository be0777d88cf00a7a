/*
 * Binds the fragment_manage_my_feed layout: a ConstraintLayout with a ProgressBar, a RecyclerView
 * and an included network-error layout bound as SimpleNetworkErrorRetryBinding. bind looks up the
 * three ids in that order and hands the include's root to the nested binding. It returns the whole
 * set or throws, naming the first missing id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_manage_my_feed}
 */
public final class FragmentManageMyFeedBinding implements ViewBinding {

	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ProgressBar progressBar;

	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Holds the included layout's binding, so its child views are reached through this field's own
	 * members.
	 */
	@NonNull
	public final SimpleNetworkErrorRetryBinding simpleNetworkErrorRetryMyFeedLayout;

	private FragmentManageMyFeedBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView, @NonNull SimpleNetworkErrorRetryBinding simpleNetworkErrorRetryMyFeedLayout) {
		this.rootView = rootView;
		this.progressBar = progressBar;
		this.recyclerView = recyclerView;
		this.simpleNetworkErrorRetryMyFeedLayout = simpleNetworkErrorRetryMyFeedLayout;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentManageMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentManageMyFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, inflate returns the layout's own root, which bind casts to
		// ConstraintLayout. parent may be null only when attachToParent is false.
		View rootView = inflater.inflate(R.layout.fragment_manage_my_feed, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentManageMyFeedBinding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.progressBar;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
			if (progressBar == null) {
				break missingId;
			}

			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// This is the last lookup. If it fails, the message names
			// simple_network_error_retry_my_feed_layout, the layout id rather than the field name.
			id = R.id.simple_network_error_retry_my_feed_layout;
			View simpleNetworkErrorRetryMyFeedLayout = ViewBindings.findChildViewById(rootView, id);
			if (simpleNetworkErrorRetryMyFeedLayout == null) {
				break missingId;
			}
			// Reached only once the include's root exists; what this nested bind requires of that
			// view is decided by SimpleNetworkErrorRetryBinding.
			SimpleNetworkErrorRetryBinding viewBindingBindsimpleNetworkErrorRetryMyFeedLayout = SimpleNetworkErrorRetryBinding.bind(simpleNetworkErrorRetryMyFeedLayout);

			return new FragmentManageMyFeedBinding((ConstraintLayout) rootView, progressBar, recyclerView, viewBindingBindsimpleNetworkErrorRetryMyFeedLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
