/*
 * Binds the item_newsletter layout, a ConstraintLayout holding seven ID-bound views: four
 * TextViews, an EditText, an ImageView and a Button. The inflate overloads build the tree and hand
 * it to bind. bind looks up all seven children in a fixed order and either constructs the binding
 * or throws naming the first missing ID. Each field is a direct reference into that tree, so
 * changes made through it show in the inflated layout.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemNewsletterBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    private final ConstraintLayout rootView;

    /**
     * View of type {@link TextView} with ID content.
     */
    public final TextView content;

    /**
     * View of type {@link EditText} with ID emailEditText.
     */
    public final EditText emailEditText;

    /**
     * View of type {@link TextView} with ID emailTitle.
     */
    public final TextView emailTitle;

    /**
     * View of type {@link TextView} with ID errorText.
     */
    public final TextView errorText;

    /**
     * View of type {@link ImageView} with ID image.
     */
    public final ImageView image;

    /**
     * View of type {@link TextView} with ID responseText.
     */
    public final TextView responseText;

    /**
     * View of type {@link Button} with ID subscribeButton.
     */
    public final Button subscribeButton;

    /**
     * Four parameters share the type TextView, so the compiler cannot catch arguments passed in
     * the wrong order. bind must pass them in the same order as the parameters: content,
     * emailTitle, errorText, responseText.
     */
    private ItemNewsletterBinding(ConstraintLayout root, TextView content, EditText emailEditText, TextView emailTitle, TextView errorText, ImageView image, TextView responseText, Button subscribeButton) {
        this.rootView = root;
        this.content = content;
        this.emailEditText = emailEditText;
        this.emailTitle = emailTitle;
        this.errorText = errorText;
        this.image = image;
        this.responseText = responseText;
        this.subscribeButton = subscribeButton;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNewsletterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNewsletterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent for layout params. attachToParent
        // true then requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.item_newsletter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNewsletterBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // Lookups run in the order content, emailEditText, emailTitle, errorText, image,
        // responseText, subscribeButton, stopping at the first null. For example, if image and
        // responseText are both absent, id holds R.id.image at the break, so the message names
        // image and the last two lookups never run.
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.emailEditText;
            // findChildViewById is generic, so its result type comes from the variable. A view
            // with this ID that is not an EditText throws ClassCastException at this assignment
            // instead of reaching the break.
            EditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.emailTitle;
            TextView emailTitle = ViewBindings.findChildViewById(rootView, id);
            if (emailTitle == null) {
                break missingId;
            }

            id = R.id.errorText;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.responseText;
            TextView responseText = ViewBindings.findChildViewById(rootView, id);
            if (responseText == null) {
                break missingId;
            }

            id = R.id.subscribeButton;
            Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            return new ItemNewsletterBinding((ConstraintLayout) rootView, content, emailEditText, emailTitle, errorText, image, responseText, subscribeButton);
        }
        // The ID is turned into its package:type/entry name through rootView's Resources, so the
        // message shows the resource name rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
