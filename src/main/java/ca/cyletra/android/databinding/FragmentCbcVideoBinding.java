/*
 * Binds the fragment_cbc_video layout, a FrameLayout root holding two buttons, two LinearLayout
 * groups, a progress bar, two message text views and an inner FrameLayout named videoFrame. Both
 * inflate paths end in bind, which checks the eight children one by one. It either builds the
 * binding or throws a NullPointerException naming the first absent id.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class FragmentCbcVideoBinding implements ViewBinding {
  /**
   * The root is the whole inflated tree, while videoFrame is a separate child found by id inside
   * it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LinearLayout emptyLoader;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final TextView tvMsgTxtLn1;

  @NonNull
  public final TextView tvMsgTxtLn2;

  @NonNull
  public final FrameLayout videoFrame;

  @NonNull
  public final LinearLayout videoMessage;

  /**
   * Private; bind is its only caller, and bind passes each view only after that view's null check.
   */
  private FragmentCbcVideoBinding(@NonNull FrameLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnConfirm, @NonNull LinearLayout emptyLoader,
      @NonNull ProgressBar progressBar1, @NonNull TextView tvMsgTxtLn1,
      @NonNull TextView tvMsgTxtLn2, @NonNull FrameLayout videoFrame,
      @NonNull LinearLayout videoMessage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.emptyLoader = emptyLoader;
    this.progressBar1 = progressBar1;
    this.tvMsgTxtLn1 = tvMsgTxtLn1;
    this.tvMsgTxtLn2 = tvMsgTxtLn2;
    this.videoFrame = videoFrame;
    this.videoMessage = videoMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCbcVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCbcVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cbc_video, parent, false);
    // Precondition: with attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCbcVideoBinding bind(@NonNull View rootView) {
    // Set before each lookup; after a break it is the id of the first view not found, which the
    // error path turns into a name.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.emptyLoader;
      LinearLayout emptyLoader = ViewBindings.findChildViewById(rootView, id);
      if (emptyLoader == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.tvMsgTxtLn1;
      TextView tvMsgTxtLn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTxtLn1 == null) {
        break missingId;
      }

      id = R.id.tvMsgTxtLn2;
      TextView tvMsgTxtLn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgTxtLn2 == null) {
        break missingId;
      }

      // The lookup assigns into a FrameLayout, so a view of another type under videoFrame throws
      // ClassCastException here instead of reaching the missing-view path.
      id = R.id.videoFrame;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.videoMessage;
      LinearLayout videoMessage = ViewBindings.findChildViewById(rootView, id);
      if (videoMessage == null) {
        break missingId;
      }

      // The cast needs the tree root to be a FrameLayout.
      return new FragmentCbcVideoBinding((FrameLayout) rootView, btnClose, btnConfirm, emptyLoader,
          progressBar1, tvMsgTxtLn1, tvMsgTxtLn2, videoFrame, videoMessage);
    }
    // Example: with every view present except videoMessage, all seven earlier checks pass, id
    // equals R.id.videoMessage and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
