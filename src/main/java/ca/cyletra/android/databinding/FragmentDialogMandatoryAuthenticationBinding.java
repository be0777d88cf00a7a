/*
 * Binds the fragment_dialog_mandatory_authentication layout to final fields: a CardView holding a
 * close image, title and body texts, a create-account text and a sign-in button. inflate creates
 * the view tree and passes its root to bind. bind resolves the five children by id and builds the
 * binding only when all are present; otherwise it throws, naming the first absent id. The inflate
 * overload with no parent yields a detached root that the caller must place itself.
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
 * A view binding for {@link ca.cyletra.android.R.layout#fragment_dialog_mandatory_authentication}
 */
public final class FragmentDialogMandatoryAuthenticationBinding implements ViewBinding {

	@NonNull
	private final CardView rootView;

	@NonNull
	public final ImageView closeImg;

	@NonNull
	public final TextView createAccountBtn;

	@NonNull
	public final TextView mandatoryAuthenticationBodyTv;

	@NonNull
	public final TextView mandatoryAuthenticationTitleTv;

	@NonNull
	public final Button signInButton;

	/**
	 * Private; its only caller is bind, which passes views already checked to be non-null.
	 */
	private FragmentDialogMandatoryAuthenticationBinding(@NonNull CardView rootView, @NonNull ImageView closeImg, @NonNull TextView createAccountBtn, @NonNull TextView mandatoryAuthenticationBodyTv, @NonNull TextView mandatoryAuthenticationTitleTv, @NonNull Button signInButton) {
		this.rootView = rootView;
		this.closeImg = closeImg;
		this.createAccountBtn = createAccountBtn;
		this.mandatoryAuthenticationBodyTv = mandatoryAuthenticationBodyTv;
		this.mandatoryAuthenticationTitleTv = mandatoryAuthenticationTitleTv;
		this.signInButton = signInButton;
	}

	@Override
	@NonNull
	public CardView getRoot() {
		return rootView;
	}

	@NonNull
	public static FragmentDialogMandatoryAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent means the root gets no layout parameters from a container and is not
		// attached.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentDialogMandatoryAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// With attachToRoot false, inflate returns the layout's own root rather than parent, which
		// is what bind needs. addView below does any attaching that was asked for.
		View rootView = inflater.inflate(R.layout.fragment_dialog_mandatory_authentication, parent, false);
		if (attachToParent) {
			parent.addView(rootView);
		}
		return bind(rootView);
	}

	@NonNull
	public static FragmentDialogMandatoryAuthenticationBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block lets any failed lookup jump to the error code while id still holds the
		// failed id. The lookups run in the same order as the constructor's parameters.
		missingId: {
			id = R.id.closeImg;
			ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
			if (closeImg == null) {
				break missingId;
			}

			id = R.id.createAccountBtn;
			TextView createAccountBtn = ViewBindings.findChildViewById(rootView, id);
			if (createAccountBtn == null) {
				break missingId;
			}

			id = R.id.mandatoryAuthenticationBodyTv;
			TextView mandatoryAuthenticationBodyTv = ViewBindings.findChildViewById(rootView, id);
			if (mandatoryAuthenticationBodyTv == null) {
				break missingId;
			}

			id = R.id.mandatoryAuthenticationTitleTv;
			TextView mandatoryAuthenticationTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (mandatoryAuthenticationTitleTv == null) {
				break missingId;
			}

			id = R.id.signInButton;
			Button signInButton = ViewBindings.findChildViewById(rootView, id);
			if (signInButton == null) {
				break missingId;
			}

			return new FragmentDialogMandatoryAuthenticationBinding((CardView) rootView, closeImg, createAccountBtn, mandatoryAuthenticationBodyTv, mandatoryAuthenticationTitleTv, signInButton);
		}
		// getResourceName turns the int id into a package:type/entry name for the message.
		// Throwing here means no partially filled binding is ever returned.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
