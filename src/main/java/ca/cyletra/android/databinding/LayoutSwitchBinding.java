/*
 * Wraps a layout_switch layout: a LinearLayout root holding a SwitchCompat with id drawer_switch.
 * inflate builds the view tree and hands it to bind. bind resolves the switch once and stores it,
 * so callers read it from the field instead of searching again.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class LayoutSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat drawerSwitch;

  private LayoutSwitchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat drawerSwitch) {
    this.rootView = rootView;
    this.drawerSwitch = drawerSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, so passing attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.layout_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.drawer_switch;
      // The lookup searches the root's descendants, not the root, and casts its result to
      // SwitchCompat; a view with this id of another type throws ClassCastException rather than
      // being reported missing.
      SwitchCompat drawerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (drawerSwitch == null) {
        break missingId;
      }

      return new LayoutSwitchBinding((LinearLayout) rootView, drawerSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
