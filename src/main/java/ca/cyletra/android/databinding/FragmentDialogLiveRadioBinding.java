/*
 * Holds typed references to the four views of the fragment_dialog_live_radio layout, which has a
 * CardView root. Callers either inflate the layout through inflate, which passes the new root to
 * bind, or call bind on a root they already have. bind looks up each child by id in a fixed order
 * and throws if any is absent, so a returned binding has every field set.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

/**
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_dialog_live_radio}
 */
public final class FragmentDialogLiveRadioBinding implements ViewBinding {

	@NonNull
	private final CardView rootView;

	@NonNull
	public final ImageView liveRadioImg;

	@NonNull
	public final TextView liveRadioTitleTv;

	@NonNull
	public final TextView notNowBtn;

	@NonNull
	public final Button playBtnLl;

	/**
	 * Private, so an instance comes only from bind, after every lookup has succeeded.
	 */
	private FragmentDialogLiveRadioBinding(@NonNull CardView rootView, @NonNull ImageView liveRadioImg, @NonNull TextView liveRadioTitleTv, @NonNull TextView notNowBtn, @NonNull Button playBtnLl) {
		this.rootView = rootView;
		this.liveRadioImg = liveRadioImg;
		this.liveRadioTitleTv = liveRadioTitleTv;
		this.notNowBtn = notNowBtn;
		this.playBtnLl = playBtnLl;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDialogLiveRadioBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDialogLiveRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false still lets parent supply layout parameters. Attaching
		// happens separately below, and with attachToParent true parent must be non-null.
		View rootView = inflater.inflate(R.layout.fragment_dialog_live_radio, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentDialogLiveRadioBinding bind(@NonNull View rootView) {
		int id;
		// Each lookup stores its id before the null check, so after a break id names the first
		// missing view in lookup order. For example, if the image is found but the title is
		// absent, the message names liveRadioTitleTv.
		missingId: {
			id = R.id.liveRadioImg;
			ImageView liveRadioImg = ViewBindings.findChildViewById(rootView, id);
			if (liveRadioImg == null) {
				break missingId;
			}

			id = R.id.liveRadioTitleTv;
			TextView liveRadioTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (liveRadioTitleTv == null) {
				break missingId;
			}

			id = R.id.notNowBtn;
			TextView notNowBtn = ViewBindings.findChildViewById(rootView, id);
			if (notNowBtn == null) {
				break missingId;
			}

			id = R.id.playBtnLl;
			Button playBtnLl = ViewBindings.findChildViewById(rootView, id);
			if (playBtnLl == null) {
				break missingId;
			}

			// The cast requires the layout root to be a CardView; a root of another type raises
			// ClassCastException here.
			return new FragmentDialogLiveRadioBinding((CardView) rootView, liveRadioImg, liveRadioTitleTv, notNowBtn, playBtnLl);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
