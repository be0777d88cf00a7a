/*
 * Binds the fragment_dialog_custom layout, whose root is a ScrollView, exposing a close button, a
 * header image and a header text. The inflate methods create the tree and call bind, which looks
 * up the three children in order and throws a NullPointerException naming the first one missing.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentDialogCustomBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final TextView headerText;

  private FragmentDialogCustomBinding(@NonNull ScrollView rootView, @NonNull Button closeButton,
      @NonNull ImageView headerImage, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.headerImage = headerImage;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the root is added to parent afterward only if attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogCustomBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor call, so a binding exists only when all
    // three lookups succeed.
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentDialogCustomBinding((ScrollView) rootView, closeButton, headerImage,
          headerText);
    }
    // Example: if headerImage is absent, the lookup for headerText never runs, and the message
    // names the headerImage id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
