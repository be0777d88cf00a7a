/*
 * Binds the mini_tooltip layout straight into a caller-supplied parent, so the binding's root is
 * that parent and not a view owned by the layout. The single inflate adds the layout's views to
 * the parent and then calls bind on the parent, which looks up arrow, got_it, inner_content and
 * tooltip_text in that order and throws a NullPointerException naming the first absent id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class MiniTooltipBinding implements ViewBinding {

  /**
   * Held as a plain View with no cast, since inflate passes the caller's parent here.
   */
  private final View rootView;

  @NonNull public final ImageView arrow;

  @NonNull public final TextView gotIt;

  @NonNull public final LinearLayout innerContent;

  @NonNull public final TextView tooltipText;

  private MiniTooltipBinding(
      @NonNull View rootView,
      @NonNull ImageView arrow,
      @NonNull TextView gotIt,
      @NonNull LinearLayout innerContent,
      @NonNull TextView tooltipText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.gotIt = gotIt;
    this.innerContent = innerContent;
    this.tooltipText = tooltipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate view from the layout resource into a view group.
   */
  @NonNull
  public static MiniTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, so a null parent fails with a named exception before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views into parent and returns parent, so there is no
    // separate root to hand back.
    inflater.inflate(R.layout.mini_tooltip, parent);
    // Lookups run over every child of parent, so a parent already holding a view with one of these
    // ids may yield that earlier view instead of the newly added one.
    return bind(parent);
  }

  @NonNull
  public static MiniTooltipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.got_it;
      TextView gotIt = ViewBindings.findChildViewById(rootView, id);
      if (gotIt == null) {
        break missingId;
      }

      id = R.id.inner_content;
      LinearLayout innerContent = ViewBindings.findChildViewById(rootView, id);
      if (innerContent == null) {
        break missingId;
      }

      id = R.id.tooltip_text;
      TextView tooltipText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipText == null) {
        break missingId;
      }

      // No cast of rootView, so any view type passes as long as the four children are found.
      return new MiniTooltipBinding(rootView, arrow, gotIt, innerContent, tooltipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
