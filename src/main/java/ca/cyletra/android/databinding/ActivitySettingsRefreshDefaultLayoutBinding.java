/*
 * Gives typed access to the views of the settings screen layout, either by inflating that layout
 * or by wrapping a view tree that already exists. Both inflate overloads end in bind, which looks
 * up every required child by its resource id. bind then builds the one instance that holds them,
 * with a ScrollView as the root. If any lookup returns null, bind stops at that point and throws
 * with the missing id's resource name, so callers never receive a partly filled binding. Once
 * built, the instance only holds references; it adds no listeners and keeps no other state.
 */
package ca.cyletra.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.cyletra.android.R;
import ca.cyletra.android.widget.CustomFontTextView;

/**
 * Each public field refers to one view found under the root, named after its layout id. Callers
 * read these fields directly instead of calling findViewById. Instances can only come from bind,
 * so every field has passed a null check before the constructor runs.
 */
public final class ActivitySettingsRefreshDefaultLayoutBinding implements ViewBinding {
  /**
   * The view tree that bind received, cast to ScrollView; getRoot returns it, and every other
   * field is a descendant found beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each field is final, so it keeps pointing at the same view object for the life of the binding.
   * The view's own text, visibility or checked state can still change freely.
   */
  @NonNull
  public final TextView aboutCbcSports;

  @NonNull
  public final ImageView aboutCbcSportsRightArrow;

  @NonNull
  public final ConstraintLayout aboutUsContainer;

  @NonNull
  public final TextView accessibility;

  @NonNull
  public final ConstraintLayout accessibilityContainer;

  @NonNull
  public final ImageView accessibilityRightArrow;

  @NonNull
  public final FrameLayout accountFrameLayout;

  @NonNull
  public final TextView accountLabel;

  @NonNull
  public final View accountLine;

  /**
   * Declared as SwitchCompat, so the layout element with this id must be that class or a subclass;
   * otherwise the cast in bind fails.
   */
  @NonNull
  public final SwitchCompat audioPlaybackSwitch;

  @NonNull
  public final ConstraintLayout audioPlaybackSwitchContainer;

  @NonNull
  public final TextView audioPlaybackSwitchLabel;

  @NonNull
  public final TextView audioPlaybackSwitchSubtitle;

  @NonNull
  public final TextView bigText;

  @NonNull
  public final TextView cbcAccountSettingsLabel;

  @NonNull
  public final TextView compactSwitchLabel;

  @NonNull
  public final TextView compactSwitchSubtitle;

  @NonNull
  public final SwitchCompat compactThemeSwitch;

  @NonNull
  public final ConstraintLayout compactThemeSwitchContainer;

  @NonNull
  public final TextView copyrightText;

  @NonNull
  public final TextView correctionsClarifications;

  @NonNull
  public final ConstraintLayout correctionsClarificationsContainer;

  @NonNull
  public final ImageView correctionsClarificationsRightArrow;

  @NonNull
  public final TextView customizeThemeLabel;

  /**
   * Declared as a TextView even though its name says button, so only TextView methods are
   * available here without a further cast.
   */
  @NonNull
  public final TextView deleteAccountButton;

  @NonNull
  public final ConstraintLayout deleteAccountContainer;

  @NonNull
  public final ImageView deleteAccountRightChevron;

  @NonNull
  public final TextView emailLabel;

  @NonNull
  public final ConstraintLayout feedbackContainer;

  @NonNull
  public final TextView generalLabel;

  /**
   * The only field typed with a project widget class, CustomFontTextView. Its extra members can be
   * used without a cast, but the layout must declare that exact class or a subclass for bind to
   * succeed.
   */
  @NonNull
  public final CustomFontTextView headline;

  @NonNull
  public final ConstraintLayout inAppUpdateContainer;

  @NonNull
  public final SwitchCompat inAppUpdateSwitch;

  @NonNull
  public final TextView inAppUpdateSwitchLabel;

  @NonNull
  public final TextView inAppUpdateSwitchSubtitle;

  @NonNull
  public final TextView initialsLabel;

  @NonNull
  public final TextView journalisticPractices;

  @NonNull
  public final ConstraintLayout journalisticPracticesContainer;

  @NonNull
  public final ImageView journalisticPracticesRightArrow;

  /**
   * line1 to line4 are typed as plain View, so any widget class under these ids satisfies the
   * lookup; only generic View methods are available on them.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final TextView manageCbcProfileButton;

  @NonNull
  public final ConstraintLayout manageCbcProfileContainer;

  @NonNull
  public final ImageView manageProfileExternalLink;

  @NonNull
  public final TextView mediaPlayerPreferenceLabel;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextView olympicsFeedback;

  @NonNull
  public final ConstraintLayout olympicsFeedbackContainer;

  @NonNull
  public final ImageView olympicsFeedbackRightArrow;

  @NonNull
  public final ConstraintLayout phoneStyleContainer;

  @NonNull
  public final TextView phoneStyleLabel;

  @NonNull
  public final TextView phoneStyleSubtitle;

  @NonNull
  public final SwitchCompat phoneStyleSwitch;

  @NonNull
  public final TextView politicalAdsRegistry;

  @NonNull
  public final ConstraintLayout politicalAdsRegistryContainer;

  @NonNull
  public final ImageView politicalAdsRegistryRightArrow;

  @NonNull
  public final ConstraintLayout profileLayout;

  @NonNull
  public final TextView sampleText;

  /**
   * Typed as SeekBar, so a caller can attach a change listener and read or set progress directly
   * through this field.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView sendUsFeedback;

  @NonNull
  public final ImageView sendUsFeedbackRightArrow;

  @NonNull
  public final ConstraintLayout settingsRootContainer;

  /**
   * signInButton is a Button, whereas signOutButton and deleteAccountButton are TextViews. Code
   * that treats these controls alike has to work through their common TextView type.
   */
  @NonNull
  public final Button signInButton;

  @NonNull
  public final TextView signOutButton;

  @NonNull
  public final ConstraintLayout signOutContainer;

  @NonNull
  public final TextView smallText;

  @NonNull
  public final SwitchCompat swipeSwitch;

  @NonNull
  public final ConstraintLayout swipeSwitchContainer;

  @NonNull
  public final TextView swipeSwitchLabel;

  @NonNull
  public final TextView swipeSwitchSubtitle;

  @NonNull
  public final ConstraintLayout textSizeSettingsContainer;

  @NonNull
  public final SwitchCompat textSizeSwitch;

  @NonNull
  public final ConstraintLayout textSizeSwitchContainer;

  @NonNull
  public final TextView textSizeSwitchLabel;

  @NonNull
  public final TextView textSizeSwitchSubtitle;

  @NonNull
  public final TextView updatePreferenceLabel;

  @NonNull
  public final View updatePreferenceLine;

  @NonNull
  public final TextView userId;

  private ActivitySettingsRefreshDefaultLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView aboutCbcSports, @NonNull ImageView aboutCbcSportsRightArrow,
      @NonNull ConstraintLayout aboutUsContainer, @NonNull TextView accessibility,
      @NonNull ConstraintLayout accessibilityContainer, @NonNull ImageView accessibilityRightArrow,
      @NonNull FrameLayout accountFrameLayout, @NonNull TextView accountLabel,
      @NonNull View accountLine, @NonNull SwitchCompat audioPlaybackSwitch,
      @NonNull ConstraintLayout audioPlaybackSwitchContainer,
      @NonNull TextView audioPlaybackSwitchLabel, @NonNull TextView audioPlaybackSwitchSubtitle,
      @NonNull TextView bigText, @NonNull TextView cbcAccountSettingsLabel,
      @NonNull TextView compactSwitchLabel, @NonNull TextView compactSwitchSubtitle,
      @NonNull SwitchCompat compactThemeSwitch,
      @NonNull ConstraintLayout compactThemeSwitchContainer, @NonNull TextView copyrightText,
      @NonNull TextView correctionsClarifications,
      @NonNull ConstraintLayout correctionsClarificationsContainer,
      @NonNull ImageView correctionsClarificationsRightArrow,
      @NonNull TextView customizeThemeLabel, @NonNull TextView deleteAccountButton,
      @NonNull ConstraintLayout deleteAccountContainer,
      @NonNull ImageView deleteAccountRightChevron, @NonNull TextView emailLabel,
      @NonNull ConstraintLayout feedbackContainer, @NonNull TextView generalLabel,
      @NonNull CustomFontTextView headline, @NonNull ConstraintLayout inAppUpdateContainer,
      @NonNull SwitchCompat inAppUpdateSwitch, @NonNull TextView inAppUpdateSwitchLabel,
      @NonNull TextView inAppUpdateSwitchSubtitle, @NonNull TextView initialsLabel,
      @NonNull TextView journalisticPractices,
      @NonNull ConstraintLayout journalisticPracticesContainer,
      @NonNull ImageView journalisticPracticesRightArrow, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull TextView manageCbcProfileButton,
      @NonNull ConstraintLayout manageCbcProfileContainer,
      @NonNull ImageView manageProfileExternalLink, @NonNull TextView mediaPlayerPreferenceLabel,
      @NonNull TextView nameLabel, @NonNull TextView olympicsFeedback,
      @NonNull ConstraintLayout olympicsFeedbackContainer,
      @NonNull ImageView olympicsFeedbackRightArrow,
      @NonNull ConstraintLayout phoneStyleContainer, @NonNull TextView phoneStyleLabel,
      @NonNull TextView phoneStyleSubtitle, @NonNull SwitchCompat phoneStyleSwitch,
      @NonNull TextView politicalAdsRegistry,
      @NonNull ConstraintLayout politicalAdsRegistryContainer,
      @NonNull ImageView politicalAdsRegistryRightArrow, @NonNull ConstraintLayout profileLayout,
      @NonNull TextView sampleText, @NonNull SeekBar seekBar, @NonNull TextView sendUsFeedback,
      @NonNull ImageView sendUsFeedbackRightArrow,
      @NonNull ConstraintLayout settingsRootContainer, @NonNull Button signInButton,
      @NonNull TextView signOutButton, @NonNull ConstraintLayout signOutContainer,
      @NonNull TextView smallText, @NonNull SwitchCompat swipeSwitch,
      @NonNull ConstraintLayout swipeSwitchContainer, @NonNull TextView swipeSwitchLabel,
      @NonNull TextView swipeSwitchSubtitle,
      @NonNull ConstraintLayout textSizeSettingsContainer, @NonNull SwitchCompat textSizeSwitch,
      @NonNull ConstraintLayout textSizeSwitchContainer, @NonNull TextView textSizeSwitchLabel,
      @NonNull TextView textSizeSwitchSubtitle, @NonNull TextView updatePreferenceLabel,
      @NonNull View updatePreferenceLine, @NonNull TextView userId) {
    // Plain field copies in declaration order. No argument is validated or changed here, and the
    // order of the assignments has no effect on the result.
    this.rootView = rootView;
    this.aboutCbcSports = aboutCbcSports;
    this.aboutCbcSportsRightArrow = aboutCbcSportsRightArrow;
    this.aboutUsContainer = aboutUsContainer;
    this.accessibility = accessibility;
    this.accessibilityContainer = accessibilityContainer;
    this.accessibilityRightArrow = accessibilityRightArrow;
    this.accountFrameLayout = accountFrameLayout;
    this.accountLabel = accountLabel;
    this.accountLine = accountLine;
    this.audioPlaybackSwitch = audioPlaybackSwitch;
    this.audioPlaybackSwitchContainer = audioPlaybackSwitchContainer;
    this.audioPlaybackSwitchLabel = audioPlaybackSwitchLabel;
    this.audioPlaybackSwitchSubtitle = audioPlaybackSwitchSubtitle;
    this.bigText = bigText;
    this.cbcAccountSettingsLabel = cbcAccountSettingsLabel;
    this.compactSwitchLabel = compactSwitchLabel;
    this.compactSwitchSubtitle = compactSwitchSubtitle;
    this.compactThemeSwitch = compactThemeSwitch;
    this.compactThemeSwitchContainer = compactThemeSwitchContainer;
    this.copyrightText = copyrightText;
    this.correctionsClarifications = correctionsClarifications;
    this.correctionsClarificationsContainer = correctionsClarificationsContainer;
    this.correctionsClarificationsRightArrow = correctionsClarificationsRightArrow;
    this.customizeThemeLabel = customizeThemeLabel;
    this.deleteAccountButton = deleteAccountButton;
    this.deleteAccountContainer = deleteAccountContainer;
    this.deleteAccountRightChevron = deleteAccountRightChevron;
    this.emailLabel = emailLabel;
    this.feedbackContainer = feedbackContainer;
    this.generalLabel = generalLabel;
    this.headline = headline;
    this.inAppUpdateContainer = inAppUpdateContainer;
    this.inAppUpdateSwitch = inAppUpdateSwitch;
    this.inAppUpdateSwitchLabel = inAppUpdateSwitchLabel;
    this.inAppUpdateSwitchSubtitle = inAppUpdateSwitchSubtitle;
    this.initialsLabel = initialsLabel;
    this.journalisticPractices = journalisticPractices;
    this.journalisticPracticesContainer = journalisticPracticesContainer;
    this.journalisticPracticesRightArrow = journalisticPracticesRightArrow;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.manageCbcProfileButton = manageCbcProfileButton;
    this.manageCbcProfileContainer = manageCbcProfileContainer;
    this.manageProfileExternalLink = manageProfileExternalLink;
    this.mediaPlayerPreferenceLabel = mediaPlayerPreferenceLabel;
    this.nameLabel = nameLabel;
    this.olympicsFeedback = olympicsFeedback;
    this.olympicsFeedbackContainer = olympicsFeedbackContainer;
    this.olympicsFeedbackRightArrow = olympicsFeedbackRightArrow;
    this.phoneStyleContainer = phoneStyleContainer;
    this.phoneStyleLabel = phoneStyleLabel;
    this.phoneStyleSubtitle = phoneStyleSubtitle;
    this.phoneStyleSwitch = phoneStyleSwitch;
    this.politicalAdsRegistry = politicalAdsRegistry;
    this.politicalAdsRegistryContainer = politicalAdsRegistryContainer;
    this.politicalAdsRegistryRightArrow = politicalAdsRegistryRightArrow;
    this.profileLayout = profileLayout;
    this.sampleText = sampleText;
    this.seekBar = seekBar;
    this.sendUsFeedback = sendUsFeedback;
    this.sendUsFeedbackRightArrow = sendUsFeedbackRightArrow;
    this.settingsRootContainer = settingsRootContainer;
    this.signInButton = signInButton;
    this.signOutButton = signOutButton;
    this.signOutContainer = signOutContainer;
    this.smallText = smallText;
    this.swipeSwitch = swipeSwitch;
    this.swipeSwitchContainer = swipeSwitchContainer;
    this.swipeSwitchLabel = swipeSwitchLabel;
    this.swipeSwitchSubtitle = swipeSwitchSubtitle;
    this.textSizeSettingsContainer = textSizeSettingsContainer;
    this.textSizeSwitch = textSizeSwitch;
    this.textSizeSwitchContainer = textSizeSwitchContainer;
    this.textSizeSwitchLabel = textSizeSwitchLabel;
    this.textSizeSwitchSubtitle = textSizeSwitchSubtitle;
    this.updatePreferenceLabel = updatePreferenceLabel;
    this.updatePreferenceLine = updatePreferenceLine;
    this.userId = userId;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to ScrollView, so callers can scroll
   * the screen without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same object on every call, namely the one passed to bind. The binding never
    // builds or replaces the root itself.
    return rootView;
  }

  /**
   * Shortcut for building the screen with no parent, for example to pass the root to
   * setContentView afterwards.
   */
  @NonNull
  public static ActivitySettingsRefreshDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not create layout params for the root from a parent,
    // so the XML root's own width and height attributes are not applied until the view is added
    // somewhere. Passing false is required here, because true with a null parent would reach
    // parent.addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and, if asked, attaches the resulting root to parent before binding. The
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static ActivitySettingsRefreshDefaultLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when the caller wants the view attached. With
    // true, LayoutInflater returns the parent instead of the inflated view, and bind would then
    // look for ScrollView children under the wrong view. Passing parent still lets the root
    // receive layout params suited to that parent.
    View root = inflater.inflate(R.layout.activity_settings_refresh_default_layout, parent, false);
    // Attaching is done here by hand after inflation, which keeps root pointing at the inflated
    // ScrollView. If attachToParent is true while parent is null, this call throws a
    // NullPointerException before any binding is made.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach. Lookups only search below root, so adding root to
    // a parent does not change what they find.
    return bind(root);
  }

  /**
   * Builds a binding from a view tree that already exists, for example one inflated elsewhere or
   * restored by a framework. The passed view must be a ScrollView that contains every id below;
   * otherwise this throws. It performs one search per field, in the order written, and does no
   * other work.
   */
  @NonNull
  public static ActivitySettingsRefreshDefaultLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed, and the code after the block can name that id in the error.
    int id;
    // Labeled block that works as an early exit. Every failed lookup breaks out of it and skips
    // the constructor, so control reaches the throw only when some view is missing, and the return
    // is reached only when none is.
    missingId: {
      id = R.id.aboutCbcSports;
      // ViewBindings.findChildViewById returns a generic View subtype, so the assignment casts the
      // result to TextView. A view of an incompatible class under this id raises
      // ClassCastException, not the missing-view error.
      TextView aboutCbcSports = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this id exists under rootView. The break ends the search
      // at once, so the ids after this one are not checked.
      if (aboutCbcSports == null) {
        break missingId;
      }

      id = R.id.aboutCbcSportsRightArrow;
      ImageView aboutCbcSportsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (aboutCbcSportsRightArrow == null) {
        break missingId;
      }

      // Containers are looked up separately from the rows inside them, and no check ties a child
      // to the container it sits in within the layout. Each lookup searches the whole tree below
      // rootView.
      id = R.id.aboutUsContainer;
      ConstraintLayout aboutUsContainer = ViewBindings.findChildViewById(rootView, id);
      if (aboutUsContainer == null) {
        break missingId;
      }

      id = R.id.accessibility;
      TextView accessibility = ViewBindings.findChildViewById(rootView, id);
      if (accessibility == null) {
        break missingId;
      }

      id = R.id.accessibilityContainer;
      ConstraintLayout accessibilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityContainer == null) {
        break missingId;
      }

      id = R.id.accessibilityRightArrow;
      ImageView accessibilityRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityRightArrow == null) {
        break missingId;
      }

      id = R.id.accountFrameLayout;
      FrameLayout accountFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountFrameLayout == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountLine;
      View accountLine = ViewBindings.findChildViewById(rootView, id);
      if (accountLine == null) {
        break missingId;
      }

      // From here the switch, its container, label and subtitle are each looked up separately. If
      // any one of the four is missing, bind fails, even though the others exist.
      id = R.id.audioPlaybackSwitch;
      SwitchCompat audioPlaybackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackSwitch == null) {
        break missingId;
      }

      id = R.id.audioPlaybackSwitchContainer;
      ConstraintLayout audioPlaybackSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackSwitchContainer == null) {
        break missingId;
      }

      id = R.id.audioPlaybackSwitchLabel;
      TextView audioPlaybackSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackSwitchLabel == null) {
        break missingId;
      }

      id = R.id.audioPlaybackSwitchSubtitle;
      TextView audioPlaybackSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (audioPlaybackSwitchSubtitle == null) {
        break missingId;
      }

      // Ids are checked alphabetically, and the first missing one determines the error. For
      // example, if both bigText and userId were absent, the exception would name bigText, because
      // its check comes first and breaks out before userId is reached.
      id = R.id.bigText;
      TextView bigText = ViewBindings.findChildViewById(rootView, id);
      if (bigText == null) {
        break missingId;
      }

      id = R.id.cbcAccountSettingsLabel;
      TextView cbcAccountSettingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cbcAccountSettingsLabel == null) {
        break missingId;
      }

      id = R.id.compactSwitchLabel;
      TextView compactSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (compactSwitchLabel == null) {
        break missingId;
      }

      id = R.id.compactSwitchSubtitle;
      TextView compactSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (compactSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.compactThemeSwitch;
      SwitchCompat compactThemeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (compactThemeSwitch == null) {
        break missingId;
      }

      id = R.id.compactThemeSwitchContainer;
      ConstraintLayout compactThemeSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (compactThemeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = ViewBindings.findChildViewById(rootView, id);
      if (copyrightText == null) {
        break missingId;
      }

      id = R.id.correctionsClarifications;
      TextView correctionsClarifications = ViewBindings.findChildViewById(rootView, id);
      if (correctionsClarifications == null) {
        break missingId;
      }

      id = R.id.correctionsClarificationsContainer;
      ConstraintLayout correctionsClarificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (correctionsClarificationsContainer == null) {
        break missingId;
      }

      id = R.id.correctionsClarificationsRightArrow;
      ImageView correctionsClarificationsRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (correctionsClarificationsRightArrow == null) {
        break missingId;
      }

      id = R.id.customizeThemeLabel;
      TextView customizeThemeLabel = ViewBindings.findChildViewById(rootView, id);
      if (customizeThemeLabel == null) {
        break missingId;
      }

      id = R.id.deleteAccountButton;
      TextView deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.deleteAccountContainer;
      ConstraintLayout deleteAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountContainer == null) {
        break missingId;
      }

      id = R.id.deleteAccountRightChevron;
      ImageView deleteAccountRightChevron = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountRightChevron == null) {
        break missingId;
      }

      id = R.id.emailLabel;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      ConstraintLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.generalLabel;
      TextView generalLabel = ViewBindings.findChildViewById(rootView, id);
      if (generalLabel == null) {
        break missingId;
      }

      // The cast here targets CustomFontTextView. A plain TextView under this id would be found
      // but then fail the cast with ClassCastException.
      id = R.id.headline;
      CustomFontTextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.inAppUpdateContainer;
      ConstraintLayout inAppUpdateContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateContainer == null) {
        break missingId;
      }

      id = R.id.inAppUpdateSwitch;
      SwitchCompat inAppUpdateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateSwitch == null) {
        break missingId;
      }

      id = R.id.inAppUpdateSwitchLabel;
      TextView inAppUpdateSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateSwitchLabel == null) {
        break missingId;
      }

      id = R.id.inAppUpdateSwitchSubtitle;
      TextView inAppUpdateSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppUpdateSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.initialsLabel;
      TextView initialsLabel = ViewBindings.findChildViewById(rootView, id);
      if (initialsLabel == null) {
        break missingId;
      }

      id = R.id.journalisticPractices;
      TextView journalisticPractices = ViewBindings.findChildViewById(rootView, id);
      if (journalisticPractices == null) {
        break missingId;
      }

      id = R.id.journalisticPracticesContainer;
      ConstraintLayout journalisticPracticesContainer = ViewBindings.findChildViewById(rootView, id);
      if (journalisticPracticesContainer == null) {
        break missingId;
      }

      id = R.id.journalisticPracticesRightArrow;
      ImageView journalisticPracticesRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (journalisticPracticesRightArrow == null) {
        break missingId;
      }

      // Because the declared type is View, this lookup cannot fail a cast; it fails only when no
      // view with the id exists.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.manageCbcProfileButton;
      TextView manageCbcProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (manageCbcProfileButton == null) {
        break missingId;
      }

      id = R.id.manageCbcProfileContainer;
      ConstraintLayout manageCbcProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (manageCbcProfileContainer == null) {
        break missingId;
      }

      id = R.id.manageProfileExternalLink;
      ImageView manageProfileExternalLink = ViewBindings.findChildViewById(rootView, id);
      if (manageProfileExternalLink == null) {
        break missingId;
      }

      id = R.id.mediaPlayerPreferenceLabel;
      TextView mediaPlayerPreferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayerPreferenceLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.olympicsFeedback;
      TextView olympicsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (olympicsFeedback == null) {
        break missingId;
      }

      id = R.id.olympicsFeedbackContainer;
      ConstraintLayout olympicsFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (olympicsFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.olympicsFeedbackRightArrow;
      ImageView olympicsFeedbackRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (olympicsFeedbackRightArrow == null) {
        break missingId;
      }

      id = R.id.phoneStyleContainer;
      ConstraintLayout phoneStyleContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneStyleContainer == null) {
        break missingId;
      }

      id = R.id.phoneStyleLabel;
      TextView phoneStyleLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneStyleLabel == null) {
        break missingId;
      }

      id = R.id.phoneStyleSubtitle;
      TextView phoneStyleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (phoneStyleSubtitle == null) {
        break missingId;
      }

      id = R.id.phoneStyleSwitch;
      SwitchCompat phoneStyleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (phoneStyleSwitch == null) {
        break missingId;
      }

      id = R.id.politicalAdsRegistry;
      TextView politicalAdsRegistry = ViewBindings.findChildViewById(rootView, id);
      if (politicalAdsRegistry == null) {
        break missingId;
      }

      id = R.id.politicalAdsRegistryContainer;
      ConstraintLayout politicalAdsRegistryContainer = ViewBindings.findChildViewById(rootView, id);
      if (politicalAdsRegistryContainer == null) {
        break missingId;
      }

      id = R.id.politicalAdsRegistryRightArrow;
      ImageView politicalAdsRegistryRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (politicalAdsRegistryRightArrow == null) {
        break missingId;
      }

      id = R.id.profileLayout;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.sampleText;
      TextView sampleText = ViewBindings.findChildViewById(rootView, id);
      if (sampleText == null) {
        break missingId;
      }

      // A non-null result only proves that a view with this id exists and is a SeekBar. Its range
      // and current progress are whatever the layout and callers set; bind reads none of them.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sendUsFeedback;
      TextView sendUsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendUsFeedback == null) {
        break missingId;
      }

      id = R.id.sendUsFeedbackRightArrow;
      ImageView sendUsFeedbackRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (sendUsFeedbackRightArrow == null) {
        break missingId;
      }

      id = R.id.settingsRootContainer;
      ConstraintLayout settingsRootContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsRootContainer == null) {
        break missingId;
      }

      // Cast to Button. A layout that declares this id on a plain TextView would pass the null
      // check but throw ClassCastException here.
      id = R.id.signInButton;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.signOutButton;
      TextView signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      id = R.id.signOutContainer;
      ConstraintLayout signOutContainer = ViewBindings.findChildViewById(rootView, id);
      if (signOutContainer == null) {
        break missingId;
      }

      id = R.id.smallText;
      TextView smallText = ViewBindings.findChildViewById(rootView, id);
      if (smallText == null) {
        break missingId;
      }

      id = R.id.swipeSwitch;
      SwitchCompat swipeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (swipeSwitch == null) {
        break missingId;
      }

      id = R.id.swipeSwitchContainer;
      ConstraintLayout swipeSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.swipeSwitchLabel;
      TextView swipeSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (swipeSwitchLabel == null) {
        break missingId;
      }

      id = R.id.swipeSwitchSubtitle;
      TextView swipeSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (swipeSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.textSizeSettingsContainer;
      ConstraintLayout textSizeSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingsContainer == null) {
        break missingId;
      }

      id = R.id.textSizeSwitch;
      SwitchCompat textSizeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSwitch == null) {
        break missingId;
      }

      id = R.id.textSizeSwitchContainer;
      ConstraintLayout textSizeSwitchContainer = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSwitchContainer == null) {
        break missingId;
      }

      id = R.id.textSizeSwitchLabel;
      TextView textSizeSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSwitchLabel == null) {
        break missingId;
      }

      id = R.id.textSizeSwitchSubtitle;
      TextView textSizeSwitchSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSwitchSubtitle == null) {
        break missingId;
      }

      id = R.id.updatePreferenceLabel;
      TextView updatePreferenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (updatePreferenceLabel == null) {
        break missingId;
      }

      id = R.id.updatePreferenceLine;
      View updatePreferenceLine = ViewBindings.findChildViewById(rootView, id);
      if (updatePreferenceLine == null) {
        break missingId;
      }

      // Last of the checks. Reaching the line after this guard means every id above resolved to a
      // non-null view.
      id = R.id.userId;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      // rootView is cast to ScrollView only here, after every child has been found, so a tree that
      // lacks a child reports the missing id first. A complete tree whose root is not a ScrollView
      // throws ClassCastException at this cast.
      return new ActivitySettingsRefreshDefaultLayoutBinding((ScrollView) rootView, aboutCbcSports,
          aboutCbcSportsRightArrow, aboutUsContainer, accessibility, accessibilityContainer,
          accessibilityRightArrow, accountFrameLayout, accountLabel, accountLine,
          audioPlaybackSwitch, audioPlaybackSwitchContainer, audioPlaybackSwitchLabel,
          audioPlaybackSwitchSubtitle, bigText, cbcAccountSettingsLabel, compactSwitchLabel,
          compactSwitchSubtitle, compactThemeSwitch, compactThemeSwitchContainer, copyrightText,
          correctionsClarifications, correctionsClarificationsContainer,
          correctionsClarificationsRightArrow, customizeThemeLabel, deleteAccountButton,
          deleteAccountContainer, deleteAccountRightChevron, emailLabel, feedbackContainer,
          generalLabel, headline, inAppUpdateContainer, inAppUpdateSwitch, inAppUpdateSwitchLabel,
          inAppUpdateSwitchSubtitle, initialsLabel, journalisticPractices,
          journalisticPracticesContainer, journalisticPracticesRightArrow, line1, line2, line3,
          line4, manageCbcProfileButton, manageCbcProfileContainer, manageProfileExternalLink,
          mediaPlayerPreferenceLabel, nameLabel, olympicsFeedback, olympicsFeedbackContainer,
          olympicsFeedbackRightArrow, phoneStyleContainer, phoneStyleLabel, phoneStyleSubtitle,
          phoneStyleSwitch, politicalAdsRegistry, politicalAdsRegistryContainer,
          politicalAdsRegistryRightArrow, profileLayout, sampleText, seekBar, sendUsFeedback,
          sendUsFeedbackRightArrow, settingsRootContainer, signInButton, signOutButton,
          signOutContainer, smallText, swipeSwitch, swipeSwitchContainer, swipeSwitchLabel,
          swipeSwitchSubtitle, textSizeSettingsContainer, textSizeSwitch,
          textSizeSwitchContainer, textSizeSwitchLabel, textSizeSwitchSubtitle, updatePreferenceLabel,
          updatePreferenceLine, userId);
    }
    // Reached only through a break, with id still holding the resource id that failed.
    // getResourceName turns it into a readable name in package:type/entry form, so the message
    // names the view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with NullPointerException and a message naming the missing id, not with
    // a null return. Callers cannot receive a binding that has missing views, and those that want
    // to recover must catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
