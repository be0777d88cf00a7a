/*
 * Gives typed access to the four images and three text views of the notification_remoteview
 * layout, whose root must be a RelativeLayout. Both inflate overloads inflate the layout without
 * attaching it, add it to a parent only when asked, and hand the new root to bind. bind finds
 * every child by ID and builds the binding only when all seven are present.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class NotificationRemoteviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundImg;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView overlayImg;

  @NonNull
  public final TextView remoteDescription;

  @NonNull
  public final TextView remoteTitle;

  @NonNull
  public final TextView remoteTitleAlert;

  @NonNull
  public final ImageView shareIcon;

  private NotificationRemoteviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundImg, @NonNull ImageView icon, @NonNull ImageView overlayImg,
      @NonNull TextView remoteDescription, @NonNull TextView remoteTitle,
      @NonNull TextView remoteTitleAlert, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.backgroundImg = backgroundImg;
    this.icon = icon;
    this.overlayImg = overlayImg;
    this.remoteDescription = remoteDescription;
    this.remoteTitle = remoteTitle;
    this.remoteTitleAlert = remoteTitleAlert;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationRemoteviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationRemoteviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; attaching is done by
    // addView below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_remoteview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationRemoteviewBinding bind(@NonNull View rootView) {
    int id;
    // Views are looked up in field order and id is set before each lookup, so a failed lookup
    // breaks out with the ID of the first missing view; each assignment to a typed local also
    // throws ClassCastException if the view with that ID is of another type.
    missingId: {
      id = R.id.backgroundImg;
      ImageView backgroundImg = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImg == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.overlayImg;
      ImageView overlayImg = ViewBindings.findChildViewById(rootView, id);
      if (overlayImg == null) {
        break missingId;
      }

      id = R.id.remoteDescription;
      TextView remoteDescription = ViewBindings.findChildViewById(rootView, id);
      if (remoteDescription == null) {
        break missingId;
      }

      id = R.id.remoteTitle;
      TextView remoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (remoteTitle == null) {
        break missingId;
      }

      id = R.id.remoteTitleAlert;
      TextView remoteTitleAlert = ViewBindings.findChildViewById(rootView, id);
      if (remoteTitleAlert == null) {
        break missingId;
      }

      id = R.id.share_icon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a RelativeLayout throws ClassCastException
      // even when all seven children were found.
      return new NotificationRemoteviewBinding((RelativeLayout) rootView, backgroundImg, icon,
          overlayImg, remoteDescription, remoteTitle, remoteTitleAlert, shareIcon);
    }
    // Reached only through a break; the resource name of the missing ID goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
