/*
 * Binds item_streaming_schedule_row, a CardView root with eleven bound children: a
 * ConstraintLayout container, four ImageViews, three TextViews, a FlagTextView and two Barriers.
 * The inflate overloads build the view tree and pass it to bind. bind looks up each child by ID in
 * alphabetical field order and stops at the first one missing, throwing a NullPointerException
 * with that resource name. Only a fully bound row produces an instance, so every public field is
 * non-null.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.FlagTextView;

public final class ItemStreamingScheduleRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView canadaFlagIv;

  /**
   * Found by ID as a child of the CardView root, so it is a different object from rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * A Barrier positions itself against the views it references and draws nothing itself.
   */
  @NonNull
  public final Barrier endBarrier;

  @NonNull
  public final FlagTextView flagTv;

  @NonNull
  public final ImageView medalIv;

  @NonNull
  public final ImageView notifyIv;

  @NonNull
  public final ImageView playIv;

  @NonNull
  public final TextView scheduleSportPill;

  @NonNull
  public final Barrier startBarrier;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView titleTv;

  private ItemStreamingScheduleRowBinding(@NonNull CardView rootView,
      @NonNull ImageView canadaFlagIv, @NonNull ConstraintLayout container,
      @NonNull Barrier endBarrier, @NonNull FlagTextView flagTv, @NonNull ImageView medalIv,
      @NonNull ImageView notifyIv, @NonNull ImageView playIv,
      @NonNull TextView scheduleSportPill, @NonNull Barrier startBarrier,
      @NonNull TextView startTime, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.canadaFlagIv = canadaFlagIv;
    this.container = container;
    this.endBarrier = endBarrier;
    this.flagTv = flagTv;
    this.medalIv = medalIv;
    this.notifyIv = notifyIv;
    this.playIv = playIv;
    this.scheduleSportPill = scheduleSportPill;
    this.startBarrier = startBarrier;
    this.startTime = startTime;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamingScheduleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamingScheduleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching, when requested, is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_streaming_schedule_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamingScheduleRowBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // Labeled block. Each failed lookup breaks out with id left at that view, and only full
    // success returns from inside.
    missingId: {
      id = R.id.canadaFlagIv;
      ImageView canadaFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (canadaFlagIv == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.endBarrier;
      // Barriers are found like any other view, and a missing one fails the bind the same way.
      Barrier endBarrier = ViewBindings.findChildViewById(rootView, id);
      if (endBarrier == null) {
        break missingId;
      }

      id = R.id.flagTv;
      FlagTextView flagTv = ViewBindings.findChildViewById(rootView, id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.medalIv;
      ImageView medalIv = ViewBindings.findChildViewById(rootView, id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.notifyIv;
      ImageView notifyIv = ViewBindings.findChildViewById(rootView, id);
      if (notifyIv == null) {
        break missingId;
      }

      id = R.id.playIv;
      ImageView playIv = ViewBindings.findChildViewById(rootView, id);
      if (playIv == null) {
        break missingId;
      }

      id = R.id.scheduleSportPill;
      TextView scheduleSportPill = ViewBindings.findChildViewById(rootView, id);
      if (scheduleSportPill == null) {
        break missingId;
      }

      id = R.id.startBarrier;
      Barrier startBarrier = ViewBindings.findChildViewById(rootView, id);
      if (startBarrier == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to CardView only after all eleven lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new ItemStreamingScheduleRowBinding((CardView) rootView, canadaFlagIv, container,
          endBarrier, flagTv, medalIv, notifyIv, playIv, scheduleSportPill, startBarrier, startTime,
          titleTv);
    }
    // For example, if playIv is absent, the lookups for canadaFlagIv through notifyIv succeed, id
    // is left at R.id.playIv, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
