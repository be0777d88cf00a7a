/*
 * Wraps the segmented_control_segment layout so callers reach its FrameLayout root and
 * segment_label TextView as typed fields. Both inflate overloads end in bind, which looks up the
 * label and builds the immutable holder, failing fast when the label is absent.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;

public final class SegmentedControlSegmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView segmentLabel;

  private SegmentedControlSegmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView segmentLabel) {
    this.rootView = rootView;
    this.segmentLabel = segmentLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedControlSegmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedControlSegmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new view, not the parent, which is what bind
    // needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.segmented_control_segment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, else addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedControlSegmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      TextView segmentLabel = ViewBindings.findChildViewById(rootView, R.id.segment_label);
      if (segmentLabel == null) {
        id = R.id.segment_label;
        break missingId;
      }

      return new SegmentedControlSegmentBinding((FrameLayout) rootView, segmentLabel);
    }
    // getResourceName gives a package:type/entry name, so the message ends like id/segment_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
