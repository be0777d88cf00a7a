/*
 * Holds typed references to the views of the item_saved_selectable layout, whose root is a
 * CardView. Callers either inflate the layout through one of the two inflate methods or pass an
 * existing view to bind. Both paths end in bind. It looks up each child by ID, wraps the
 * media_overlays child in its own MediaOverlaysBinding and builds an instance whose fields are all
 * final. If a required child is absent, bind throws a NullPointerException naming that ID and
 * never returns a partial binding.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FlagTextView;

public final class ItemSavedSelectableBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field shares its name with its type. In expressions inside this class the name means this
   * field, while in type positions it still means the ConstraintLayout class.
   */
  @NonNull
  public final ConstraintLayout ConstraintLayout;

  /**
   * This is the same object as rootView: bind casts the root itself to CardView for this field, so
   * card and getRoot() return one view.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final FrameLayout editOverlay;

  @NonNull
  public final FlagTextView flag;

  @NonNull
  public final ImageView headlineImage;

  @NonNull
  public final TextView lastUpdate;

  /**
   * A nested binding over the included media_overlays view, built by MediaOverlaysBinding.bind
   * while this binding's bind runs.
   */
  @NonNull
  public final MediaOverlaysBinding mediaOverlays;

  /**
   * A Guideline is a ConstraintLayout helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline startImage;

  @NonNull
  public final CustomFontTextView title;

  private ItemSavedSelectableBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout ConstraintLayout, @NonNull CardView card,
      @NonNull CheckBox checkbox, @NonNull FrameLayout editOverlay, @NonNull FlagTextView flag,
      @NonNull ImageView headlineImage, @NonNull TextView lastUpdate,
      @NonNull MediaOverlaysBinding mediaOverlays, @NonNull Guideline startImage,
      @NonNull CustomFontTextView title) {
    this.rootView = rootView;
    this.ConstraintLayout = ConstraintLayout;
    this.card = card;
    this.checkbox = checkbox;
    this.editOverlay = editOverlay;
    this.flag = flag;
    this.headlineImage = headlineImage;
    this.lastUpdate = lastUpdate;
    this.mediaOverlays = mediaOverlays;
    this.startImage = startImage;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the inflater has no container to resolve the
    // root's layout_ attributes against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent.
    // The actual attachment, if requested, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.item_saved_selectable, parent, false);
    // parent is marked nullable but is dereferenced here, so attachToParent true requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedSelectableBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // A labeled block. Any missing view breaks out to the throw below with id still set to the
    // lookup that failed, and full success returns from inside the block.
    missingId: {
      id = R.id.ConstraintLayout;
      ConstraintLayout ConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (ConstraintLayout == null) {
        break missingId;
      }
      // The root itself fills card, so there is no lookup to fail. A root that is not a CardView
      // fails this cast with ClassCastException, after ConstraintLayout was already found.
      CardView card = (CardView) rootView;

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.editOverlay;
      FrameLayout editOverlay = ViewBindings.findChildViewById(rootView, id);
      if (editOverlay == null) {
        break missingId;
      }

      id = R.id.flag;
      FlagTextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.headlineImage;
      ImageView headlineImage = ViewBindings.findChildViewById(rootView, id);
      if (headlineImage == null) {
        break missingId;
      }

      id = R.id.lastUpdate;
      TextView lastUpdate = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdate == null) {
        break missingId;
      }

      id = R.id.media_overlays;
      // The child is fetched as a plain View because MediaOverlaysBinding.bind, not this method,
      // resolves the views inside it.
      View media_overlays = ViewBindings.findChildViewById(rootView, id);
      if (media_overlays == null) {
        break missingId;
      }
      MediaOverlaysBinding mediaOverlays = MediaOverlaysBinding.bind(media_overlays);

      id = R.id.startImage;
      Guideline startImage = ViewBindings.findChildViewById(rootView, id);
      if (startImage == null) {
        break missingId;
      }

      id = R.id.title;
      CustomFontTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to CardView again for rootView. Both casts give the same object held by
      // card.
      return new ItemSavedSelectableBinding((CardView) rootView, ConstraintLayout, card, checkbox,
          editOverlay, flag, headlineImage, lastUpdate, mediaOverlays, startImage, title);
    }
    // getResourceName turns the numeric ID into its package:type/name form. For example, if
    // checkbox is absent, id still holds R.id.checkbox when the break lands here, so the message
    // names checkbox even though ConstraintLayout was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
