/*
 * Binds the sports-app deprecation dialog layout, whose root is a CardView, to its title, body, OK
 * control and header image. Inflation goes through inflate and then bind. bind finds each child by
 * ID and throws with the resource name of the first one missing. The root is exposed twice,
 * through getRoot and through the cardDeprecationDialog field, and both refer to the same
 * CardView.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FixedRatioImageView;

public final class DialogSportsAppDeprecationBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CustomFontTextView body;

    @NonNull
    public final CustomFontTextView btnOk;

    @NonNull
    public final CardView cardDeprecationDialog;

    @NonNull
    public final FixedRatioImageView headerImage;

    @NonNull
    public final CustomFontTextView textTitle;

    private DialogSportsAppDeprecationBinding(@NonNull CardView rootView,
                                              @NonNull CustomFontTextView body, @NonNull CustomFontTextView btnOk,
                                              @NonNull CardView cardDeprecationDialog, @NonNull FixedRatioImageView headerImage,
                                              @NonNull CustomFontTextView textTitle) {
        this.rootView = rootView;
        this.body = body;
        this.btnOk = btnOk;
        this.cardDeprecationDialog = cardDeprecationDialog;
        this.headerImage = headerImage;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSportsAppDeprecationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the root no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSportsAppDeprecationBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so the CardView itself is what bind receives. parent must be
        // non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.dialog_sports_app_deprecation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSportsAppDeprecationBinding bind(@NonNull View rootView) {
        // Breaks out on the first missing view so its ID can be reported.
        int id;
        missingId: {
            id = R.id.body;
            CustomFontTextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.btnOk;
            CustomFontTextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            // The card field is the root view itself rather than a child lookup, so no ID is
            // checked for it. A non-CardView root throws ClassCastException here, before the
            // header image and title are searched.
            CardView cardDeprecationDialog = (CardView) rootView;

            id = R.id.header_image;
            FixedRatioImageView headerImage = ViewBindings.findChildViewById(rootView, id);
            if (headerImage == null) {
                break missingId;
            }

            id = R.id.text_title;
            CustomFontTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // The root is passed both as rootView and as cardDeprecationDialog, so the two fields
            // hold the same object.
            return new DialogSportsAppDeprecationBinding((CardView) rootView, body, btnOk,
                    cardDeprecationDialog, headerImage, textTitle);
        }
        // The reported IDs use the layout's own entry names, such as header_image or text_title,
        // which differ in form from the camelCase field names.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
