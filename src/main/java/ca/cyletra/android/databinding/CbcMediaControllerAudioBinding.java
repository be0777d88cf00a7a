/*
 * Binds the cbc_media_controller_audio layout, a RelativeLayout holding a seek bar, a linear
 * layout, two text views and five image buttons, and exposes each one as a public final field.
 * inflate builds the tree and passes its root to bind, which looks up all nine children by ID in
 * alphabetical field order. Each lookup sets id before it searches, so the first child not found
 * leaves the labeled block and the code after it reports that ID by resource name. The binding
 * only holds references and keeps no other state.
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

public final class CbcMediaControllerAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton ffwd;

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

  private CbcMediaControllerAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton ffwd, @NonNull SeekBar mediacontrollerProgress,
      @NonNull ImageButton next, @NonNull ImageButton pause, @NonNull ImageButton prev,
      @NonNull ImageButton rew, @NonNull LinearLayout seekBarLayout, @NonNull TextView time,
      @NonNull TextView timeCurrent) {
    this.rootView = rootView;
    this.ffwd = ffwd;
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
  public static CbcMediaControllerAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CbcMediaControllerAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the view parent's layout params
    // without adding it. The addView below runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.cbc_media_controller_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CbcMediaControllerAudioBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the statements after this block. The success path returns from
    // inside, so falling out of the block always throws.
    missingId: {
      ImageButton ffwd;
      id = R.id.ffwd;
      // findChildViewById takes its result type from the variable it is assigned to, so a view of
      // another class under this ID fails here with ClassCastException instead of the missing-view
      // error.
      ffwd = ViewBindings.findChildViewById(rootView, id);
      if (ffwd == null) {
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

      // Returns only when all nine lookups succeed. The root must be a RelativeLayout for this
      // cast to pass.
      return new CbcMediaControllerAudioBinding((RelativeLayout) rootView, ffwd,
          mediacontrollerProgress, next, pause, prev, rew, seekBarLayout, time, timeCurrent);
    }
    // For example, if the layout lacks the pause button, id was last set to R.id.pause, so the
    // message names that resource even though prev and the later views were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
