/*
 * Binds item_text_with_checkbox, a ConstraintLayout root holding a CheckBox and a
 * CustomFontTextView label. Both inflate overloads end in bind. bind finds checkbox, then label,
 * by ID and throws a NullPointerException naming the first one missing. Otherwise it casts the
 * root to ConstraintLayout and returns a binding whose fields are all final.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

public final class ItemTextWithCheckboxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CustomFontTextView label;

  private ItemTextWithCheckboxBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkbox, @NonNull CustomFontTextView label) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextWithCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes have no container to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextWithCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent needs a non-null parent, since addView is called on it directly after
    // inflation.
    View root = inflater.inflate(R.layout.item_text_with_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextWithCheckboxBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    // On a break, id names whichever lookup failed. Success returns inside the block and never
    // reaches the throw.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.label;
      CustomFontTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // Both children are non-null here. A root other than ConstraintLayout fails this cast with
      // ClassCastException.
      return new ItemTextWithCheckboxBinding((ConstraintLayout) rootView, checkbox, label);
    }
    // For example, with checkbox present and label missing, id holds R.id.label and the message
    // ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
