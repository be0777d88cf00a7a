/*
 * Exposes the seven children of the fragment_dialog_twth layout as final fields. Under a CardView
 * root they are an image, two custom-font text views, two plain divider views, a not-now button
 * and a LinearLayout that acts as the play control. Both inflate overloads end in bind, which is
 * also the entry point for an existing root. bind checks the seven ids one after another and
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * could not find.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

/**
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_dialog_twth}
 */
public final class FragmentDialogTwthBinding implements ViewBinding {

	@NonNull
	private final CardView rootView;

	/**
	 * Here notNowBtn is a Button, whereas the live radio dialog binds the same id as a TextView;
	 * each binding casts to the type used in its own layout.
	 */
	@NonNull
	public final Button notNowBtn;

	@NonNull
	public final LinearLayout playBtnLl;

	/**
	 * Typed as plain View, so bind accepts a view of any class under this id.
	 */
	@NonNull
	public final View twthDescriptionDivider;

	/**
	 * A view under this id that is not a CustomFontTextView fails the assignment in bind with a
	 * ClassCastException.
	 */
	@NonNull
	public final CustomFontTextView twthDescriptionTv;

	@NonNull
	public final ImageView twthImg;

	@NonNull
	public final View twthInstructionDivider;

	@NonNull
	public final CustomFontTextView twthInstructionTv;

	private FragmentDialogTwthBinding(@NonNull CardView rootView, @NonNull Button notNowBtn, @NonNull LinearLayout playBtnLl, @NonNull View twthDescriptionDivider, @NonNull CustomFontTextView twthDescriptionTv, @NonNull ImageView twthImg, @NonNull View twthInstructionDivider, @NonNull CustomFontTextView twthInstructionTv) {
		this.rootView = rootView;
		this.notNowBtn = notNowBtn;
		this.playBtnLl = playBtnLl;
		this.twthDescriptionDivider = twthDescriptionDivider;
		this.twthDescriptionTv = twthDescriptionTv;
		this.twthImg = twthImg;
		this.twthInstructionDivider = twthInstructionDivider;
		this.twthInstructionTv = twthInstructionTv;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDialogTwthBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDialogTwthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so that inflate returns this layout's root for bind. An attach
		// request is carried out by addView on the line after, which needs a non-null parent.
		View rootView = inflater.inflate(R.layout.fragment_dialog_twth, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentDialogTwthBinding bind(@NonNull View rootView) {
		int id;
		// The id variable is reassigned before every lookup. If the description divider is found
		// but twthDescriptionTv is not, the break leaves id at R.id.twthDescriptionTv, and the
		// thrown message names it.
		missingId: {
			id = R.id.notNowBtn;
			Button notNowBtn = ViewBindings.findChildViewById(rootView, id);
			if (notNowBtn == null) {
				break missingId;
			}

			id = R.id.playBtnLl;
			LinearLayout playBtnLl = ViewBindings.findChildViewById(rootView, id);
			if (playBtnLl == null) {
				break missingId;
			}

			id = R.id.twthDescriptionDivider;
			View twthDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
			if (twthDescriptionDivider == null) {
				break missingId;
			}

			id = R.id.twthDescriptionTv;
			CustomFontTextView twthDescriptionTv = ViewBindings.findChildViewById(rootView, id);
			if (twthDescriptionTv == null) {
				break missingId;
			}

			id = R.id.twthImg;
			ImageView twthImg = ViewBindings.findChildViewById(rootView, id);
			if (twthImg == null) {
				break missingId;
			}

			id = R.id.twthInstructionDivider;
			View twthInstructionDivider = ViewBindings.findChildViewById(rootView, id);
			if (twthInstructionDivider == null) {
				break missingId;
			}

			id = R.id.twthInstructionTv;
			CustomFontTextView twthInstructionTv = ViewBindings.findChildViewById(rootView, id);
			if (twthInstructionTv == null) {
				break missingId;
			}

			// The root is cast to CardView, so bind on a root of another type ends in
			// ClassCastException even when all seven children exist.
			return new FragmentDialogTwthBinding((CardView) rootView, notNowBtn, playBtnLl, twthDescriptionDivider, twthDescriptionTv, twthImg, twthInstructionDivider, twthInstructionTv);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
