/*
 * Binds the content_package_bullet_point layout, exposing a bullet image, a title text and a
 * container. bind looks up the two children by ID and takes the container from the root itself, so
 * container and getRoot() return the same ConstraintLayout. A missing child throws with its
 * resource name.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ContentPackageBulletPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bulletPoint;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  private ContentPackageBulletPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bulletPoint, @NonNull ConstraintLayout container,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bulletPoint = bulletPoint;
    this.container = container;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPackageBulletPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPackageBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view to parent only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_package_bullet_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPackageBulletPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView bulletPoint;
      id = R.id.bullet_point;
      bulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint == null) {
        break missingId;
      }

      // No lookup is done here: the container is the root view, so this step cannot break and
      // leaves id at R.id.bullet_point until the title lookup.
      ConstraintLayout container = (ConstraintLayout) rootView;

      TextView title;
      id = R.id.title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast to the same type twice. Both casts throw ClassCastException unless the
      // root is a ConstraintLayout.
      return new ContentPackageBulletPointBinding((ConstraintLayout) rootView, bulletPoint,
          container, title);
    }
    // Only the bullet_point or title lookup can lead here, since those are the only steps that
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
