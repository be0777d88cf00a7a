/*
 * Binds the item_schedule_timezone_header layout and exposes its LinearLayout root and the
 * timeZoneTv TextView. The inflate overloads create the view and then call bind, so each instance
 * passes the same single-ID check. A missing timeZoneTv ends in a NullPointerException carrying
 * its resource name.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class ItemScheduleTimezoneHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView timeZoneTv;

  private ItemScheduleTimezoneHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView timeZoneTv) {
    this.rootView = rootView;
    this.timeZoneTv = timeZoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemScheduleTimezoneHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent there is no container to build layout params from, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemScheduleTimezoneHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_schedule_timezone_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemScheduleTimezoneHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.timeZoneTv;
      TextView timeZoneTv = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneTv == null) {
        break missingId;
      }

      // Reached only when timeZoneTv was found. A root other than LinearLayout fails this cast
      // with ClassCastException.
      return new ItemScheduleTimezoneHeaderBinding((LinearLayout) rootView, timeZoneTv);
    }
    // Reached only after the lookup failed, so id still holds R.id.timeZoneTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
