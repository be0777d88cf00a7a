/*
 * Fills lineup card views from LineupItem data: click handling, media overlays and duration,
 * headline image, last-update text, title, flag, category label, save button and an optional
 * header. bindAllCards first hides every listed card, then walks card ids, items and holder types
 * in step, binding one card per triple. Clicks go to the LineupItemCallbacks given through
 * setLineupItemCallbacks, which must be set before any listener fires. Order inside bindCard
 * matters: media views are hidden before the type-specific overlay is shown, and setFlag can show
 * the duration view again for live items.
 */
package ca.cyletra.android.lineup;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ca.cyletra.aggregate.AggregateRequest;
import ca.cyletra.aggregate.ContextualHeadline;
import ca.cyletra.android.R;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.data.entities.ContentState;
import ca.cyletra.android.data.repository.OlympicsRepository;
import ca.cyletra.android.model.Header;
import ca.cyletra.android.ui.LiveFlagProvider;
import ca.cyletra.android.utils.CanStartLiveContent;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.Flags;
import ca.cyletra.android.utils.FlagsVisibilityChecker;
import ca.cyletra.android.utils.LiveCategoryIds;
import ca.cyletra.android.utils.RelativeTime;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;
import ca.cyletra.android.widget.CustomFontTextView;
import ca.cyletra.android.widget.FlagTextView;
import ca.cyletra.android.widget.MediaDurationTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.util.Iterator;
import java.util.List;

public class LineupItemCardBinder {

    /**
     * Not final and null until setLineupItemCallbacks is called. Every click listener dereferences
     * it when the click happens, not when the card is bound.
     */
    private LineupItemCallbacks callbacks;
    private final LiveFlagProvider liveFlagProvider;
    private final RelativeTime lastUpdatedRelativeTime;
    private final FlagsVisibilityChecker flagsVisibilityChecker;
    private final LiveCategoryIds liveCategoryIds;
    private final CanStartLiveContent canStartLiveContent;
    private final OlympicsRepository olympicsRepository;

    public LineupItemCardBinder(LiveFlagProvider liveFlagProvider,
                                RelativeTime lastUpdatedRelativeTime,
                                FlagsVisibilityChecker flagsVisibilityChecker,
                                LiveCategoryIds liveCategoryIds,
                                CanStartLiveContent canStartLiveContent,
                                OlympicsRepository olympicsRepository) {

        this.liveFlagProvider = liveFlagProvider;
        this.lastUpdatedRelativeTime = lastUpdatedRelativeTime;
        this.flagsVisibilityChecker = flagsVisibilityChecker;
        this.liveCategoryIds = liveCategoryIds;
        this.canStartLiveContent = canStartLiveContent;
        this.olympicsRepository = olympicsRepository;
    }

    public void setLineupItemCallbacks(LineupItemCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void bindAllCards(View lineupView, List<Integer> cardIds,
                             List<LineupItem> items,
                             List<Flags.HolderType> holderTypes,
                             String lineupSlug,
                             AggregateRequest aggregateRequest,
                             String sectionTitle,
                             Boolean removeCategoryLabels,
                             boolean removeSaveButton,
                             Boolean removeLastUpdate) {

        // Hiding all cards first keeps unused slots gone. For example, with 4 card ids and 2
        // items, cards 3 and 4 stay hidden.
        resetCardsVisibility(lineupView, cardIds);

        Iterator<Integer> ids = cardIds.iterator();
        Iterator<LineupItem> itemsIterator = items.iterator();
        Iterator<Flags.HolderType> holderTypeIterator = holderTypes.iterator();

        // The loop stops at the shortest of the three lists, and extra entries in the others are
        // ignored.
        while (ids.hasNext() && itemsIterator.hasNext() && holderTypeIterator.hasNext()) {
            int cardId = ids.next();
            LineupItem lineupItem = itemsIterator.next();
            Flags.HolderType holderType = holderTypeIterator.next();
            View cardView = lineupView.findViewById(cardId);

            bindCard(
                cardView,
                    lineupItem,
                    holderType,
                    lineupSlug,
                    aggregateRequest,
                    sectionTitle,
                    Boolean.TRUE.equals(removeCategoryLabels),
                    removeSaveButton,
                    Boolean.TRUE.equals(removeLastUpdate), null
            );
        }
    }

    private void resetCardsVisibility(View lineupView, List<Integer> cardIds) {
        for (int cardId : cardIds) {
            ViewUtils.setVisibleOrGone(lineupView.findViewById(cardId), false);
        }
    }

    /**
     * The card must contain media_overlay_container, headline_image, last_update and title, which
     * are used without null checks. The flag, category, save and media duration views are
     * optional.
     */
    public void bindCard(@NonNull View cardView, LineupItem lineupItem, Flags.HolderType holderType, String lineupSlug, AggregateRequest aggregateRequest, String sectionTitle, boolean removeCategoryLabels, boolean removeSaveButton, boolean removeLastUpdate, Header header) {
        View.OnClickListener onClickListener = v -> handleLineupItemClick(sectionTitle,lineupItem,aggregateRequest);

        cardView.setOnClickListener(onClickListener);

        ViewUtils.setVisibleOrGone(cardView, true);
        // Cards are recycled, so overlays and duration left over from a previous item are hidden
        // before this item's type decides what to show.
        resetMediaViews(cardView);
        handleMediaTypedCard(cardView, lineupItem);
        setHeadlineImage(cardView, lineupItem);
        setLastUpdate(cardView, lineupItem, removeLastUpdate);
        setTitle(cardView, lineupItem, lineupSlug, holderType);
        setFlag(cardView, lineupItem, holderType);
        setCategory(cardView, lineupItem,sectionTitle, removeCategoryLabels);
        setSaveButton(cardView, lineupItem, removeSaveButton);
        setHeader(cardView,header);
    }

    private void handleLineupItemClick(String sectionTitle, LineupItem lineupItem, AggregateRequest aggregateRequest) {
        // Only a Live item with a known duration can be blocked. That happens when
        // canStartLiveContent rejects its publish time and duration. All other items go to
        // onLineupItemClicked.
        boolean contentNotAvailable = "Live".equalsIgnoreCase(lineupItem.getMediaStreamType()) &&
                lineupItem.getMediaDuration() != null &&
                !canStartLiveContent.check(lineupItem.getPublishedAt(), lineupItem.getMediaDuration());

        if (contentNotAvailable) {
            callbacks.onContentNotAvailable();
        } else {
            callbacks.onLineupItemClicked(
                    lineupItem,
                    sectionTitle,
                    aggregateRequest
            );
        }
    }

    private void resetMediaViews(View cardView) {
        ViewGroup mediaOverlay = cardView.findViewById(R.id.media_overlay_container);
        // Every child of the overlay container is hidden, not only the video, photo gallery and
        // audio overlays.
        for (int i = 0; i < mediaOverlay.getChildCount(); i++) {
            ViewUtils.setVisibleOrGone(mediaOverlay.getChildAt(i), false);
        }

        ViewUtils.setVisibleOrGone(cardView.findViewById(R.id.media_duration), false);
    }

    private void setHeadlineImage(View cardView, LineupItem lineupItem) {
        ImageView headlineImageView = cardView.findViewById(R.id.headline_image);
        boolean isSquareImage = isSquareImage(headlineImageView);

        // Square layouts take the small image and all others take the large one, and either is
        // then passed through the resize helper with a 620 value.
        String imageUrl = isSquareImage ? lineupItem.getImageSmall() : lineupItem.getImageLarge();
        imageUrl = CbcUtils.getResizedUrl(imageUrl, "Resize%3D" + 620);

        // Decide the local placeholder identifier based on image ratio and the Olympics experience
        boolean isOlympicsPlatform = olympicsRepository.isOlympicsExperienceEnabled();
        // Four possible placeholders. For example, a square image with the Olympics experience on
        // uses olympicsPlaceholderImageSquare.
        int placeholderId = isSquareImage ?
                (isOlympicsPlatform ?
                        R.attr.olympicsPlaceholderImageSquare : R.attr.lineupPlaceholderImageSquare) :
                (isOlympicsPlatform ?
                        R.attr.olympicsPlaceholderImage16x9 : R.attr.lineupPlaceholderImage16x9);

        int placeholderIdentifier = ViewUtils.getThemedResource(cardView.getContext(), placeholderId);

        // An empty URL loads the placeholder drawable itself. The signature is the current hour
        // number (milliseconds / 3,600,000), so cached images get a new key each hour. For
        // example, 7,200,000 ms and 10,799,999 ms both give 2.
        GlideApp.with(headlineImageView)
                .load(TextUtils.isEmpty(imageUrl) ? placeholderIdentifier : imageUrl)
                .signature(new ObjectKey(System.currentTimeMillis() / (60 * 60 * 1000)))
                .placeholder(placeholderIdentifier)
                .into(headlineImageView);
    }

    private void setLastUpdate(View cardView, LineupItem lineupItem, boolean removeLastUpdate) {
        TextView lastUpdatedView = cardView.findViewById(R.id.last_update);

        // The text and content description are set even when the view is then hidden.
        String lastUpdate = this.lastUpdatedRelativeTime.from(lineupItem.getUpdatedAt());

        lastUpdatedView.setText(lastUpdate);

        lastUpdatedView.setContentDescription(this.lastUpdatedRelativeTime.getContentDescriptionForUpdatedTime(lastUpdate));

        ViewUtils.setVisibleOrGone(lastUpdatedView, !removeLastUpdate);
    }

    private void handleMediaTypedCard(View cardView, LineupItem lineupItem) {

        // Only Live stream items get a computed flag. Other items get an empty string, so their
        // media icons always show.
        String liveFlag = isLiveContent(lineupItem.getMediaStreamType()) ?
                getActualFlagForLiveContent(lineupItem) : "";

        // For a "coming up" live item the overlay icon is hidden, but video and audio still show
        // the duration view.
        boolean isShowingMediaIcons = !liveFlag.equalsIgnoreCase("coming up");

        // Types other than these three leave every overlay hidden from the reset. A null type
        // throws NullPointerException in a String switch.
        switch (lineupItem.getType()) {
            case "video":
                ViewUtils.setVisibleOrGone(cardView.findViewById(R.id.video_overlay), isShowingMediaIcons);
                showMediaDuration(cardView, lineupItem);
                break;
            case "photogallery":
                ViewUtils.setVisibleOrGone(cardView.findViewById(R.id.photogallery_overlay), isShowingMediaIcons);
                break;
            case "audio":
                ViewUtils.setVisibleOrGone(cardView.findViewById(R.id.audio_overlay), isShowingMediaIcons);
                showMediaDuration(cardView, lineupItem);
                break;
        }
    }

    private void showMediaDuration(View cardView, LineupItem lineupItem) {
        MediaDurationTextView mediaDurationView = cardView.findViewById(R.id.media_duration);
        ImageView headlineImageView = cardView.findViewById(R.id.headline_image);

        boolean isSquareImage = isSquareImage(headlineImageView);

        // The duration view is optional, so its absence skips the duration entirely.
        if (mediaDurationView == null) return;

        mediaDurationView.setDuration(
                lineupItem,
                this.liveFlagProvider,
                isSquareImage
        );
    }

    private boolean isSquareImage(ImageView headlineImageView) {

        if (headlineImageView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) headlineImageView.getLayoutParams();

            // Only the exact ratio string "H,1:1" counts as square. Any other ratio, or layout
            // params not from ConstraintLayout, is treated as the wide format.
            return "H,1:1".equals(params.dimensionRatio);
        }
        return false;
    }

    private void setFlag(View cardView, LineupItem lineupItem, Flags.HolderType holderType) {
        FlagTextView flagView = cardView.findViewById(R.id.flag);

        if (flagView == null) return;

        String flag = lineupItem.getFlag();
        // The flag is hidden when it is empty, "live", repeats the item's video or audio type, or
        // the checker rejects it for this holder type.
        boolean hideFlag = TextUtils.isEmpty(flag) ||
                flag.equalsIgnoreCase("live") ||
                ("video".equals(lineupItem.getType()) && flag.equalsIgnoreCase("video")) ||
                ("audio".equals(lineupItem.getType()) && flag.equalsIgnoreCase("audio")) ||
                !flagsVisibilityChecker.shouldShowFlag(flag, holderType);

        // A "live" flag updates the duration view instead, which gets the live flag provider. The
        // flag view itself stays hidden because hideFlag is true.
        if ("live".equalsIgnoreCase(flag)) {
            showMediaDuration(cardView, lineupItem);
        } else if (!hideFlag) {
            flagView.setFlag(flag, isLiveContent(lineupItem.getMediaStreamType()));
        }

        // "none" is also hidden. The non-short-circuit | is harmless here because both sides are
        // plain booleans.
        ViewUtils.setVisibleOrGone(flagView, !("none".equalsIgnoreCase(flag) | hideFlag));
        relayout(flagView);
    }

    private boolean isLiveContent(String mediaStreamType) {
        return "Live".equalsIgnoreCase(mediaStreamType);
    }

    private String getActualFlagForLiveContent(LineupItem lineupItem) {
        // Both a Live stream type and a non-null on-live time are needed. Otherwise the flag is an
        // empty string.
        return isLiveContent(lineupItem.getMediaStreamType()) && lineupItem.getOnLiveTime() != null ?
                this.liveFlagProvider.from(lineupItem.getOnLiveTime()) : "";
    }

    /**
     * Forces a re-layout of the given view.
     */
    private void relayout(View view) {
        view.requestLayout();
    }

    private void setCategory(View cardView, final LineupItem lineupItem, String sectionTitle, boolean removeCategoryLabels) {
        TextView category = cardView.findViewById(R.id.category);

        if (category == null) return;

        // Category labels are hidden whenever the Olympics experience is enabled.
        boolean isCategoryShownOnOlympicsExperience = !olympicsRepository.isOlympicsExperienceEnabled();
        // A category shows only with a non-empty name and a non-null id that is not a live
        // category id.
        boolean hasCategory = !TextUtils.isEmpty(lineupItem.getCategoryName()) &&
                null != lineupItem.getCategoryId() &&
                !liveCategoryIds.contains(lineupItem.getCategoryId()) &&
                isCategoryShownOnOlympicsExperience;

        category.setText(lineupItem.getCategoryName());
        ViewUtils.setVisibleOrGone(category, !removeCategoryLabels && hasCategory);

        // The listener is attached even when the label is hidden.
        category.setOnClickListener(v -> callbacks.onCategoryLabelClicked(lineupItem, sectionTitle));
    }

    private void setTitle(View cardView, LineupItem lineupItem, String lineupSlug, Flags.HolderType holderType) {
        TextView title = cardView.findViewById(R.id.title);
        String titleTxt = lineupItem.getTitle();

        List<ContextualHeadline> articleHeadlines = lineupItem.getAggregateItem().getContextualHeadlines();
        // The first contextual headline whose slug matches lineupSlug, ignoring case, and has
        // non-empty text replaces the item title. For example, slug "top" with headlines
        // [("other","A"), ("TOP","B")] gives "B".
        if (articleHeadlines != null && lineupSlug != null) {
            for (ContextualHeadline contextualHeadline : articleHeadlines) {
                boolean isAggregateLineupAndContextualHeadlineFound = lineupSlug.equalsIgnoreCase(contextualHeadline.getContextualLineupSlug()) &&
                        !TextUtils.isEmpty(contextualHeadline.getHeadline());
                if (isAggregateLineupAndContextualHeadlineFound) {
                    titleTxt = contextualHeadline.getHeadline();
                    break;
                }
            }
        }
        // Only small and half bucket cards set a smaller text size. Other holder types leave the
        // current size as it is.
        switch (holderType) {
            case BUCKET_SMALL_CARD:
            case BUCKET_HALF_CARD:
                title.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        cardView.getContext().getResources().getDimensionPixelSize(R.dimen.textSizeSmallMedium)
                );
                break;
        }
        
        title.setText(titleTxt);
    }

    private void setSaveButton(View cardView, LineupItem lineupItem, boolean removeSaveButton) {
        ImageView saveButton = cardView.findViewById(R.id.save);

        if (saveButton == null) return;

        ViewUtils.setVisibleOrGone(saveButton, !removeSaveButton);

        if (removeSaveButton) return;

        final ContentState contentState = lineupItem.getContentState();
        int saveIconAttr;
        int saveDoubleTapTextId;
        // A missing content state counts as not saved.
        boolean isSaved = contentState != null && contentState.isSaved();

        if (isSaved) {
            saveIconAttr = R.attr.saveIconOn;
            saveDoubleTapTextId = R.string.unsave_doubletap;
        } else {
            saveIconAttr = R.attr.saveIconOff;
            saveDoubleTapTextId = R.string.save_doubletap;
        }

        int drawableId = ViewUtils.getThemedResource(cardView.getContext(), saveIconAttr);
        saveButton.setImageDrawable(ContextCompat.getDrawable(saveButton.getContext(), drawableId));
        saveButton.setContentDescription(saveButton.getResources().getString(saveDoubleTapTextId));
        // The tag records which icon attribute is showing on the button.
        saveButton.setTag(saveIconAttr);

        // The flag is computed at click time. It is true when the description is the save text,
        // meaning the item was unsaved when bound, so true asks to save.
        saveButton.setOnClickListener(v -> callbacks.onSaveClicked(lineupItem, saveButton.getResources().getString(R.string.save_doubletap).equals(saveButton.getContentDescription())));
    }

    private void setHeader(View lineupView,Header header){

        // The header is looked up inside the view passed in, which from bindCard is the card
        // itself.
        View headerContainer = lineupView.findViewById(R.id.single_lineup_header);

        ViewUtils.setVisibleOrGone(headerContainer,header != null );

        if(headerContainer  == null || header == null)
            return;

        TextView sectionTitle = headerContainer.findViewById(R.id.header_title);
        sectionTitle.setText(header.getTitle());

        // Subtitle and image are made visible only when non-empty.
        if (header.getSubtitle() != null && !TextUtils.isEmpty(header.getSubtitle())) {
            headerContainer.findViewById(R.id.header_subtitle).setVisibility(View.VISIBLE);
            CustomFontTextView subtitle = headerContainer.findViewById(R.id.header_subtitle);
            subtitle.setText(header.getSubtitle());
        }

        if (header.getImage() != null && !TextUtils.isEmpty(header.getImage())) {
            headerContainer.findViewById(R.id.header_image_frame).setVisibility(View.VISIBLE);
            ImageView headerImageView = headerContainer.findViewById(R.id.header_image);
            // The image string is a drawable resource name in the app package. getIdentifier
            // returns 0 when no such name exists.
            int resId = lineupView.getContext().getResources().getIdentifier(header.getImage(),
                    "drawable", lineupView.getContext().getPackageName());
            Glide.with(lineupView.getContext()).load(resId).into(headerImageView);
        }

        // The header title must be non-null here. A title of "Basketball" in any case shows the
        // sponsor container.
        if(header.getTitle().equalsIgnoreCase("Basketball")){
            headerContainer.findViewById(R.id.basketBallSponsorContainer).setVisibility(View.VISIBLE);
        }
    }
}
