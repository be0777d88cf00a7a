/*
 * Binds the cbc_media_controller layout. It has the same seek bar, timing texts and transport
 * buttons as the audio controller binding, plus btnCc, btnFullscreen and liveText, for twelve
 * required children in all. inflate creates the tree and hands off to bind, which resolves each
 * child by ID in a fixed sequence and stops at the first one that is absent. The ID held in id at
 * that moment becomes a resource name in the thrown exception, so the error names the earliest
 * missing view in that sequence.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class CbcMediaControllerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnCc;

  @NonNull
  public final ImageButton btnFullscreen;

  @NonNull
  public final ImageButton ffwd;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final SeekBar mediacontrollerProgress;

  @NonNull
  public final ImageButton next;

  @NonNull
  public final ImageButton pause;

  @NonNull
  public final ImageButton prev;

  @NonNull
  public final ImageButton rew;

  @NonNull
  public final LinearLayout seekBarLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeCurrent;

  private CbcMediaControllerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnCc,
      @NonNull ImageButton btnFullscreen, @NonNull ImageButton ffwd, @NonNull TextView liveText,
      @NonNull SeekBar mediacontrollerProgress, @NonNull ImageButton next,
      @NonNull ImageButton pause, @NonNull ImageButton prev, @NonNull ImageButton rew,
      @NonNull LinearLayout seekBarLayout, @NonNull TextView time, @NonNull TextView timeCurrent) {
    this.rootView = rootView;
    this.btnCc = btnCc;
    this.btnFullscreen = btnFullscreen;
    this.ffwd = ffwd;
    this.liveText = liveText;
    this.mediacontrollerProgress = mediacontrollerProgress;
    this.next = next;
    this.pause = pause;
    this.prev = prev;
    this.rew = rew;
    this.seekBarLayout = seekBarLayout;
    this.time = time;
    this.timeCurrent = timeCurrent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CbcMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CbcMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false during inflation so the view gets parent's layout params without being
    // added. The explicit addView only runs for attachToParent true and then needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.cbc_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CbcMediaControllerBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so whichever lookup fails leaves its own ID here for the error
    // message.
    int id;
    // Every null result breaks to the code after this block. Only the full success path returns.
    missingId: {
      ImageButton btnCc;
      id = R.id.btnCc;
      // The result type is taken from the variable, so a view of another class under this ID
      // throws ClassCastException here rather than counting as missing.
      btnCc = ViewBindings.findChildViewById(rootView, id);
      if (btnCc == null) {
        break missingId;
      }

      ImageButton btnFullscreen;
      id = R.id.btnFullscreen;
      btnFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullscreen == null) {
        break missingId;
      }

      ImageButton ffwd;
      id = R.id.ffwd;
      ffwd = ViewBindings.findChildViewById(rootView, id);
      if (ffwd == null) {
        break missingId;
      }

      TextView liveText;
      id = R.id.live_text;
      // Found the same way as the other children, so the binding fails if the layout has no
      // live_text view.
      liveText = ViewBindings.findChildViewById(rootView, id);
      if (liveText == null) {
        break missingId;
      }

      SeekBar mediacontrollerProgress;
      id = R.id.mediacontroller_progress;
      mediacontrollerProgress = ViewBindings.findChildViewById(rootView, id);
      if (mediacontrollerProgress == null) {
        break missingId;
      }

      ImageButton next;
      id = R.id.next;
      next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      ImageButton pause;
      id = R.id.pause;
      pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      ImageButton prev;
      id = R.id.prev;
      prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      ImageButton rew;
      id = R.id.rew;
      rew = ViewBindings.findChildViewById(rootView, id);
      if (rew == null) {
        break missingId;
      }

      LinearLayout seekBarLayout;
      id = R.id.seek_bar_layout;
      seekBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLayout == null) {
        break missingId;
      }

      TextView time;
      id = R.id.time;
      time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      TextView timeCurrent;
      id = R.id.time_current;
      timeCurrent = ViewBindings.findChildViewById(rootView, id);
      if (timeCurrent == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The root must be a RelativeLayout or this
      // cast throws.
      return new CbcMediaControllerBinding((RelativeLayout) rootView, btnCc, btnFullscreen, ffwd,
          liveText, mediacontrollerProgress, next, pause, prev, rew, seekBarLayout, time,
          timeCurrent);
    }
    // For example, if live_text is missing, btnCc, btnFullscreen and ffwd were already found and
    // id holds R.id.live_text, so that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
