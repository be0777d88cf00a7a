/*
 * Binds the fragment_lineup2 layout, whose root is a SwipeRefreshLayout containing an included
 * background layout, an error-screen FrameLayout, a NetworkConnectivityView and a RecyclerView.
 * bind finds the four children by id and wraps the include in an OlympicsBackgroundBinding. It
 * takes the swipe refresh layout from the root instead of a lookup. Both inflate overloads lead
 * into bind, which returns a complete binding or throws with the first missing id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.network.NetworkConnectivityView;

/**
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_lineup2}
 */
public final class FragmentLineup2Binding implements ViewBinding {

	@NonNull
	private final SwipeRefreshLayout rootView;

	@NonNull
	public final OlympicsBackgroundBinding defaultBackgroundLayout;

	@NonNull
	public final FrameLayout errorScreenContainer;

	@NonNull
	public final NetworkConnectivityView networkConnectivityView;

	@NonNull
	public final RecyclerView recyclerView;

	/**
	 * Refers to the same object as rootView, so getRoot() and this field can be used
	 * interchangeably.
	 */
	@NonNull
	public final SwipeRefreshLayout swipeRefreshLayout;

	private FragmentLineup2Binding(@NonNull SwipeRefreshLayout rootView, @NonNull OlympicsBackgroundBinding defaultBackgroundLayout, @NonNull FrameLayout errorScreenContainer, @NonNull NetworkConnectivityView networkConnectivityView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
		this.rootView = rootView;
		this.defaultBackgroundLayout = defaultBackgroundLayout;
		this.errorScreenContainer = errorScreenContainer;
		this.networkConnectivityView = networkConnectivityView;
		this.recyclerView = recyclerView;
		this.swipeRefreshLayout = swipeRefreshLayout;
	}

	@Override
	@NonNull
	public SwipeRefreshLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentLineup2Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * With attachToParent true, parent is required to be non-null. The root is inflated unattached
	 * and added afterwards, so bind receives the SwipeRefreshLayout itself rather than parent.
	 */
	@NonNull
	public static FragmentLineup2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		View rootView = inflater.inflate(R.layout.fragment_lineup2, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentLineup2Binding bind(@NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.default_background_layout;
			View defaultBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
			if (defaultBackgroundLayout == null) {
				break missingId;
			}
			// The nested bind runs right after this lookup, before the remaining ids are checked.
			// A failure inside it therefore surfaces before any later missing id would be
			// reported.
			OlympicsBackgroundBinding viewBindingBinddefaultBackgroundLayout = OlympicsBackgroundBinding.bind(defaultBackgroundLayout);

			id = R.id.errorScreenContainer;
			FrameLayout errorScreenContainer = ViewBindings.findChildViewById(rootView, id);
			if (errorScreenContainer == null) {
				break missingId;
			}

			id = R.id.networkConnectivityView;
			NetworkConnectivityView networkConnectivityView = ViewBindings.findChildViewById(rootView, id);
			if (networkConnectivityView == null) {
				break missingId;
			}

			// FragmentManageMyFeedBinding uses the same id for its own list. Each lookup searches
			// only below the root passed in, so the two never mix.
			id = R.id.recyclerView;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView == null) {
				break missingId;
			}

			// The root view is itself the swipe refresh layout.
			SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

			// Passing rootView as both the root and swipeRefreshLayout is safe here: the cast just
			// above has already confirmed its type.
			return new FragmentLineup2Binding((SwipeRefreshLayout) rootView, viewBindingBinddefaultBackgroundLayout, errorScreenContainer, networkConnectivityView, recyclerView, swipeRefreshLayout);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
