/*
 * Renders a content package card: a header with hero image, media-type overlay, headline, flag and
 * last-updated time, then a column of related links and bullet points separated by dividers, and a
 * follow-story toggle. Cards come from the nested Factory, which builds a FollowStory for each
 * card from a NavDetailsHandler. bind first clears the overlays, duration and rows left by any
 * earlier bind, then fills the header and rows, then sets the follow label and its click handler.
 * Every click goes to the ContentPackageDelegator with a feature name nested under
 * "content-package", such as "title", "main-visual" or a link's "link-N".
 */
package ca.cyletra.android.contentpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import ca.cyletra.aggregate.AggregateContent;
import ca.cyletra.aggregate.AggregateImage;
import ca.cyletra.aggregate.AggregateItemContent;
import ca.cyletra.aggregate.AggregateRequest;
import ca.cyletra.aggregate.BulletPoint;
import ca.cyletra.aggregate.Component;
import ca.cyletra.aggregate.Components;
import ca.cyletra.aggregate.RelatedLink;
import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.R;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.lineup.LineupItem;
import ca.cyletra.android.navigation.NavDetailsHandler;
import ca.cyletra.android.ui.LiveFlagProvider;
import ca.cyletra.android.utils.AccessibilityExtensionsKt;
import ca.cyletra.android.utils.RelativeTime;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;
import ca.cyletra.android.widget.FlagTextView;
import ca.cyletra.android.widget.MediaDurationTextView;

import java.util.List;

public class ContentPackageView extends CardView {

    /**
     * Joined as FOLLOW or UNFOLLOW plus STORY, e.g. "Unfollow Story"; the trailing space in each
     * prefix supplies the gap.
     */
    private static final String FOLLOW = "Follow ";
    private static final String UNFOLLOW = "Unfollow ";
    private static final String STORY = "Story";
    private final FollowStory followStory;
    private final LiveFlagProvider liveFlagProvider;
    private final RelativeTime lastUpdatedRelativeTime;
    private final ContentPackageDelegator delegator;
    private final ContentPackageRelatedLinkView.Factory relatedLinkFactory;
    private FlagTextView flag;

    private FrameLayout mainVisualContainer;
    private FrameLayout mediaOverlayContainer;
    private TextView headline;
    private TextView followStoryToggle;
    private ImageView heroImage;
    /**
     * Already carries the "content-package" segment, which the constructor adds once.
     */
    private FeatureName baseFeatureName;
    private TextView lastUpdated;
    private LinearLayout primaryContentContainer;
    private LinearLayout headlineContainer;
    private LayoutInflater layoutInflater;
    private AggregateRequest aggregateRequest;

    private ContentPackageView(Context context,
                               FollowStory followStory,
                               LiveFlagProvider liveFlagProvider,
                               RelativeTime lastUpdatedRelativeTime,
                               ContentPackageDelegator delegator,
                               FeatureName baseFeatureName,
                               ContentPackageRelatedLinkView.Factory relatedLinkFactory,
                               AggregateRequest aggregateRequest) {
        super(context);
        this.followStory = followStory;
        this.liveFlagProvider = liveFlagProvider;
        this.lastUpdatedRelativeTime = lastUpdatedRelativeTime;
        this.delegator = delegator;
        // Appending here once means every click name below nests under it, e.g. base, then
        // content-package, then title.
        this.baseFeatureName = baseFeatureName.append("content-package");
        this.relatedLinkFactory = relatedLinkFactory;
        this.aggregateRequest = aggregateRequest;
        initialize(context);
    }

    /**
     * Runs from the constructor, so every view lookup exists before bind; the card fills the
     * parent's width and wraps its content height.
     */
    private void initialize(Context context) {
        inflate(context, R.layout.item_content_package, this);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setCardElevation(getResources().getDimension(R.dimen.lineup_card_elevation));

        primaryContentContainer = findViewById(R.id.related_link_container);
        mediaOverlayContainer = findViewById(R.id.media_overlay_container);
        heroImage = findViewById(R.id.hero_image);
        headline = findViewById(R.id.headline);
        flag = findViewById(R.id.flag);
        lastUpdated = findViewById(R.id.last_updated);
        mainVisualContainer = findViewById(R.id.main_visual_container);
        headlineContainer = findViewById(R.id.headline_container);
        followStoryToggle = findViewById(R.id.follow_story);
        // Kept for inflating divider rows into the primary container.
        layoutInflater = LayoutInflater.from(context);
    }

    public void bind(LineupItem lineupItem, Components components) {

        // Must come first: the header and row steps only add or show views, so without this reset
        // a rebind would stack rows and leave old overlays visible.
        resetStatefulAndDynamicViews();

        bindStatelessViews(lineupItem, components);

        bindStatefulViews(lineupItem);
    }

    private void bindStatelessViews(LineupItem lineupItem, Components components) {
        addHeaderContent(lineupItem, components);
        addPrimaryContent(lineupItem, components.getPrimary());
    }

    private void bindStatefulViews(LineupItem lineupItem) {
        setFollowStoryUiState(lineupItem.getSourceId());
        // The listener captures this lineup item's source id, and each bind replaces the previous
        // listener.
        findViewById(R.id.follow_story_container).setOnClickListener(view -> toggleFollowStoryState(lineupItem.getSourceId()));
    }

    private void addHeaderContent(LineupItem lineupItem, Components components) {

        AggregateItemContent mainContent = components.getMainContent();

        AggregateContent mainVisual = components.getMainVisual();

        // The overlay and duration follow the same card that the main-visual click opens.
        setMediaOverlay(mainContent, mainVisual);

        // A themed 16:9 placeholder shows until Glide delivers the header image.
        GlideApp.with(heroImage)
                .load(getHeaderImageUrl(lineupItem, mainVisual))
                .placeholder(ViewUtils.getThemedResource(getContext(), R.attr.lineupPlaceholderImage16x9))
                .into(heroImage);

        heroImage.setContentDescription(getContentPackageImageDescription(lineupItem, mainVisual));
        AccessibilityExtensionsKt.deactivateAccessibilityForClickAndLongClick(heroImage);

        headline.setText(lineupItem.getTitle());

        setFlag(lineupItem, mainContent);

        // The accessibility description is derived from the same relative-time string shown on
        // screen.
        String updatedTime = lastUpdatedRelativeTime.from(lineupItem.getUpdatedAt());
        lastUpdated.setText(updatedTime);
        lastUpdated.setContentDescription(lastUpdatedRelativeTime.getContentDescriptionForUpdatedTime(updatedTime));

        mainVisualContainer.setOnClickListener(view -> {
            // With no main content the tap does nothing. Otherwise a main visual that is itself
            // item content wins, so an AggregateImage visual makes the tap open mainContent.
            if (mainContent != null) {

                AggregateContent item =
                        mainVisual instanceof AggregateItemContent
                                ? mainVisual : mainContent;

                delegator.onClick(item, baseFeatureName.append("main-visual"), lineupItem, aggregateRequest);
            }
        });

        // The headline tap passes mainContent as it is, without the null check used for the main
        // visual.
        headlineContainer.setOnClickListener(view ->
                delegator.onClick(mainContent, baseFeatureName.append("title"), lineupItem, aggregateRequest));
    }

    /**
     * Falls back in order: the visual's non-empty title, the trimmed description, then the title.
     * For example, no visual title and description "  Storm  " gives "Storm".
     */
    private String getContentPackageImageDescription(LineupItem lineupItem, AggregateContent mainVisual) {
        if (mainVisual != null && !TextUtils.isEmpty(mainVisual.getTitle())) {
            return mainVisual.getTitle();
        }

        if (!lineupItem.getDescription().trim().isEmpty()) {
            return lineupItem.getDescription().trim();
        }
        return lineupItem.getTitle();
    }

    /**
     * Item content gives its large image. An image gives its 16x9_620 derivative URL when present,
     * otherwise its own URL. Anything else, including null, falls back to the package's large
     * image.
     */
    private String getHeaderImageUrl(AggregateItemContent contentPackage, AggregateContent headerVisual) {

        if (headerVisual instanceof AggregateItemContent) {
            return ((AggregateItemContent) headerVisual).getImageLarge();
        } else if (headerVisual instanceof AggregateImage) {
            AggregateImage aggregateImage = (AggregateImage) headerVisual;
            return aggregateImage.getDerivatives().get_16x9_620() != null
                    ? aggregateImage.getDerivatives().get_16x9_620().getFileurl()
                    : aggregateImage.getUrl();
        } else {
            return contentPackage.getImageLarge();
        }
    }

    /**
     * The package's own valid flag wins over the main content's, and the stream type and on-live
     * time come from whichever one supplied the flag. With neither valid, or with a live flag
     * provider that returns null, the flag view is hidden.
     */
    private void setFlag(AggregateItemContent contentPackage, AggregateItemContent mainContent) {
        String mediaStreamType = null;
        String flagToDisplay = null;

        if (isValidFlag(contentPackage.getFlag())) {
            mediaStreamType = contentPackage.getMediaStreamType();
            flagToDisplay = findFlag(contentPackage.getFlag(), mediaStreamType, contentPackage.getOnLiveTime());
        } else if (mainContent != null && isValidFlag(mainContent.getFlag())) {
            mediaStreamType = mainContent.getMediaStreamType();
            flagToDisplay = findFlag(mainContent.getFlag(), mediaStreamType, mainContent.getOnLiveTime());
        }

        // Stays false when no source was chosen, because mediaStreamType is then null.
        boolean isLive = "Live".equalsIgnoreCase(mediaStreamType);
        boolean visible = flagToDisplay != null;

        ViewUtils.setVisibleOrGone(flag, visible);

        if (visible) {
            flag.setFlag(flagToDisplay, isLive);
        }
    }

    private String findFlag(String flag, String mediaStreamType, Long onLiveTime) {
        // Live streams replace the stored flag text with one computed from the on-live time.
        if ("Live".equalsIgnoreCase(mediaStreamType)) {
            return liveFlagProvider.from(onLiveTime);
        } else {
            return flag;
        }
    }

    /**
     * Empty text and the none_string resource, compared ignoring case, both count as no flag.
     */
    private boolean isValidFlag(String flag) {
        boolean validFlag;

        if (TextUtils.isEmpty(flag)) {
            validFlag = false;
        } else if (flag.equalsIgnoreCase(getResources().getString(R.string.none_string))) {
            validFlag = false;
        } else {
            validFlag = true;
        }

        return validFlag;
    }

    private void addPrimaryContent(LineupItem lineupItem, List<Component> components) {

        // The reset already cleared the rows, so an empty list just leaves the container empty.
        if (components.isEmpty()) {
            primaryContentContainer.removeAllViews();
        } else {
            // Links are numbered from 1 and only links advance the count, so bullets between them
            // leave the numbers unchanged.
            int linkCount = 1;
            boolean isFirstItemBulletPoint;
            boolean addDividerToTop;
            for (int i = 0; i < components.size(); i++) {
                Component component = components.get(i);
                if (component instanceof RelatedLink) {
                    addRelatedLink((RelatedLink) component, linkCount++, lineupItem);
                } else if (component instanceof BulletPoint) {
                    // For [link, bullet, bullet, link] this gives: divider, link-1, divider,
                    // bullet with full padding, bullet with trimmed top and no divider, divider,
                    // link-2, then the closing divider. Components of any other type are skipped.
                    isFirstItemBulletPoint = i == 0 || components.get(i - 1) instanceof BulletPoint;
                    addDividerToTop = i > 0 && !(components.get(i - 1) instanceof BulletPoint);
                    addBulletPoint((BulletPoint) component, isFirstItemBulletPoint, addDividerToTop);
                }
            }

            // A closing divider follows the last row whenever the list is non-empty.
            inflateDivider(primaryContentContainer);
        }
    }

    private void addRelatedLink(RelatedLink relatedLink, int position, LineupItem lineupItem) {
        // Every link gets a divider above it, so a link never directly follows another link or a
        // bullet.
        inflateDivider(primaryContentContainer);

        ContentPackageRelatedLinkView view = relatedLinkFactory.create(getContext(), baseFeatureName, delegator, position, relatedLink, lineupItem, aggregateRequest);
        primaryContentContainer.addView(view);
    }

    private void addBulletPoint(BulletPoint bulletPoint, boolean trimTopPadding, boolean addDivider) {

        if (addDivider) inflateDivider(primaryContentContainer);

        // Each bind creates new bullet views; none are reused between binds.
        ContentPackageBulletPointView view = new ContentPackageBulletPointView(getContext())
                .setBulletPoint(bulletPoint);

        if (trimTopPadding) view.trimTopPadding();

        primaryContentContainer.addView(view);
    }

    private void inflateDivider(ViewGroup root) {
        layoutInflater.inflate(R.layout.content_package_divider, root);
    }

    /**
     * When toggleFollowStory returns true, the label is refreshed from the stored state. Otherwise
     * this method leaves the label unchanged and calls promptEnableAlerts with this card.
     */
    private void toggleFollowStoryState(String polopolyId) {
        boolean isFollowing = followStory.toggleFollowStory(polopolyId);

        if (isFollowing) {
            setFollowStoryUiState(polopolyId);
        } else {
            followStory.promptEnableAlerts(this);
        }
    }

    private void setFollowStoryUiState(String polopolyId) {
        // The label reflects the stored follow state, not the result of the last toggle.
        String action = followStory.isFollowingStory(polopolyId) ? UNFOLLOW : FOLLOW;
        String followStoryText = action.concat(STORY);
        followStoryToggle.setText(followStoryText);
    }

    /**
     * Hides every overlay child and the duration view and removes all dynamic rows, so each bind
     * starts from the same blank state.
     */
    private void resetStatefulAndDynamicViews() {
        for (int i = 0; i < mediaOverlayContainer.getChildCount(); i++) {
            ViewUtils.setVisibleOrGone(mediaOverlayContainer.getChildAt(i), false);
        }

        ViewUtils.setVisibleOrGone(findViewById(R.id.media_duration), false);

        primaryContentContainer.removeAllViews();
    }

    /**
     * Uses the main visual when it is item content, otherwise the main content; with neither, no
     * overlay is shown.
     */
    private void setMediaOverlay(AggregateItemContent mainContent, AggregateContent mainVisual) {
        AggregateItemContent card;
        if (mainVisual instanceof AggregateItemContent) {
            card = (AggregateItemContent) mainVisual;

        } else {
            card = mainContent;
        }

        if (card == null)
            return;

        handleMediaTypedCard(card);
    }

    private void handleMediaTypedCard(AggregateItemContent singleRelatedItem) {
        // Video and audio show their overlay plus a duration; photo galleries show only their
        // overlay; any other type leaves every overlay hidden.
        switch (singleRelatedItem.getType()) {
            case "video":
                ViewUtils.setVisibleOrGone(mediaOverlayContainer.findViewById(R.id.video_overlay), true);
                showMediaDuration(singleRelatedItem);
                break;
            case "audio":
                ViewUtils.setVisibleOrGone(mediaOverlayContainer.findViewById(R.id.audio_overlay), true);
                showMediaDuration(singleRelatedItem);
                break;
            case "photogallery":
                ViewUtils.setVisibleOrGone(mediaOverlayContainer.findViewById(R.id.photogallery_overlay), true);
                break;
        }
    }

    private void showMediaDuration(AggregateItemContent card) {
        // Looked up from the whole card rather than the overlay container, and null-checked before
        // use.
        MediaDurationTextView mediaDurationView = findViewById(R.id.media_duration);
        if (mediaDurationView != null) {
            mediaDurationView.setDuration(card, liveFlagProvider);
        }
    }

    /**
     * Holds the dependencies shared by all cards. Each create call builds a new FollowStory from
     * the given NavDetailsHandler, so each card handles following on its own.
     */
    public static class Factory {
        private final FollowStory.Factory followStoryFactory;
        private final LiveFlagProvider liveFlagProvider;
        private final RelativeTime lastUpdatedRelativeTime;
        private final ContentPackageRelatedLinkView.Factory relatedLinkFactory;

        public Factory(FollowStory.Factory followStoryFactory,
                       LiveFlagProvider liveFlagProvider,
                       RelativeTime lastUpdatedRelativeTime,
                       ContentPackageRelatedLinkView.Factory relatedLinkFactory) {
            this.followStoryFactory = followStoryFactory;
            this.liveFlagProvider = liveFlagProvider;
            this.lastUpdatedRelativeTime = lastUpdatedRelativeTime;
            this.relatedLinkFactory = relatedLinkFactory;
        }

        public ContentPackageView create(Context context, ContentPackageDelegator delegator, FeatureName baseFeatureName, NavDetailsHandler navDetailsHandler, AggregateRequest aggregateRequest) {
            FollowStory followStory = followStoryFactory.create(navDetailsHandler);
            return new ContentPackageView(context, followStory, liveFlagProvider, lastUpdatedRelativeTime, delegator, baseFeatureName, relatedLinkFactory, aggregateRequest);
        }
    }

}
