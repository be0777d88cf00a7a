/*
 * Binds the item_content_package layout, which has no root of its own and is inflated directly
 * into a caller-supplied parent. The holder therefore keeps the parent as its root. Its nine
 * children are a FlagTextView, a CustomFontTextView, three LinearLayouts, a FixedRatioImageView, a
 * TextView, a FrameLayout and a MediaDurationTextView. inflate adds the views to the parent and
 * then calls bind on that parent. bind resolves all nine children or throws for the first one
 * missing.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FixedRatioImageView;
import ca.cyletra.android.widget.FlagTextView;
import ca.cyletra.android.widget.MediaDurationTextView;

public final class ItemContentPackageBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent or view was passed to bind. No cast is applied, so
   * any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FlagTextView flag;

  @NonNull
  public final CustomFontTextView headline;

  @NonNull
  public final LinearLayout headlineContainer;

  @NonNull
  public final FixedRatioImageView heroImage;

  @NonNull
  public final TextView lastUpdated;

  @NonNull
  public final LinearLayout mainLayoutContainer;

  @NonNull
  public final FrameLayout mainVisualContainer;

  @NonNull
  public final MediaDurationTextView mediaDuration;

  @NonNull
  public final LinearLayout relatedLinkContainer;

  private ItemContentPackageBinding(@NonNull View rootView, @NonNull FlagTextView flag,
      @NonNull CustomFontTextView headline, @NonNull LinearLayout headlineContainer,
      @NonNull FixedRatioImageView heroImage, @NonNull TextView lastUpdated,
      @NonNull LinearLayout mainLayoutContainer, @NonNull FrameLayout mainVisualContainer,
      @NonNull MediaDurationTextView mediaDuration, @NonNull LinearLayout relatedLinkContainer) {
    this.rootView = rootView;
    this.flag = flag;
    this.headline = headline;
    this.headlineContainer = headlineContainer;
    this.heroImage = heroImage;
    this.lastUpdated = lastUpdated;
    this.mainLayoutContainer = mainLayoutContainer;
    this.mainVisualContainer = mainVisualContainer;
    this.mediaDuration = mediaDuration;
    this.relatedLinkContainer = relatedLinkContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent or with an attach flag, because the layout's views must
   * be placed into an existing ViewGroup.
   */
  @NonNull
  public static ItemContentPackageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check that turns a null parent into a NullPointerException with the message
    // "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent.
    inflater.inflate(R.layout.item_content_package, parent);
    // Binding the parent means the lookups below search every view already in it. If parent held
    // earlier views with the same ids, the search could return one of those instead of the new
    // ones.
    return bind(parent);
  }

  @NonNull
  public static ItemContentPackageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each of the nine lookups, so after a break it names the first
    // missing child. For example, if flag and headline are found but headline_container is not,
    // the exception names R.id.headline_container.
    missingId: {
      id = R.id.flag;
      FlagTextView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.headline;
      CustomFontTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.headline_container;
      LinearLayout headlineContainer = ViewBindings.findChildViewById(rootView, id);
      if (headlineContainer == null) {
        break missingId;
      }

      id = R.id.hero_image;
      FixedRatioImageView heroImage = ViewBindings.findChildViewById(rootView, id);
      if (heroImage == null) {
        break missingId;
      }

      id = R.id.last_updated;
      TextView lastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdated == null) {
        break missingId;
      }

      id = R.id.main_layout_container;
      LinearLayout mainLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainLayoutContainer == null) {
        break missingId;
      }

      id = R.id.main_visual_container;
      FrameLayout mainVisualContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainVisualContainer == null) {
        break missingId;
      }

      // media_duration must be a MediaDurationTextView in the layout. The lookup result is
      // assigned straight to that type.
      id = R.id.media_duration;
      MediaDurationTextView mediaDuration = ViewBindings.findChildViewById(rootView, id);
      if (mediaDuration == null) {
        break missingId;
      }

      id = R.id.related_link_container;
      LinearLayout relatedLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (relatedLinkContainer == null) {
        break missingId;
      }

      // The root is passed through unchanged because it is the parent the views were merged into.
      return new ItemContentPackageBinding(rootView, flag, headline, headlineContainer, heroImage,
          lastUpdated, mainLayoutContainer, mainVisualContainer, mediaDuration,
          relatedLinkContainer);
    }
    // getResourceName resolves the failing id against the root's resources to build a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
