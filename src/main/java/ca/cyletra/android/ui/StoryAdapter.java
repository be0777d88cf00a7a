/*
 * Turns a cursor of story rows into a list of typed rows: headline, body text, images, media
 * tiles, related links, corrections, ads, embeds and an author card. setViewTypePosition walks the
 * cursor once and records, for each list position, a view type and the cursor row behind it,
 * adding a header before the first row of some groups. getView looks up that pair, moves the
 * shared cursor, picks a layout into mLayoutRes when no view can be reused, and calls bindView,
 * which reads mViewType rather than a parameter. bindView fills the row in one switch and sets tap
 * handling in a second, sending taps to fragment navigation, media and gallery activities, web
 * views or the constructor's Callbacks.
 */
package ca.cyletra.android.ui;

import static ca.cyletra.android.utils.AccessibilityExtensionsKt.deactivateAccessibilityForClickAndLongClick;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.R;
import ca.cyletra.android.cardcarousel.pager.CardCarouselBinder;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.data.contract.PhotoGalleryContract;
import ca.cyletra.android.data.contract.StoryContract;
import ca.cyletra.android.data.model.RemoteAppConfig;
import ca.cyletra.android.data.repository.OlympicsRepository;
import ca.cyletra.android.data.repository.RemoteAppConfigRepository;
import ca.cyletra.android.documentcloud.sidescroller.DocumentCloudBinder;
import ca.cyletra.android.player.ui.MediaActivity;
import ca.cyletra.android.twitter.TwitterClient;
import ca.cyletra.android.twitter.util.TwitterLinkify;
import ca.cyletra.android.ui.BaseFragment.HideableActionBarCallbacks;
import ca.cyletra.android.ui.BaseFragment.OnNavItemSelectedListener;
import ca.cyletra.android.utils.AccessibilityExtensionsKt;
import ca.cyletra.android.utils.AdUtilsKt;
import ca.cyletra.android.utils.CbcNewsHtml;
import ca.cyletra.android.utils.CbcUriUtils;
import ca.cyletra.android.utils.CbcUtils;
import ca.cyletra.android.utils.CustomMovementMethod;
import ca.cyletra.android.utils.DateUtils;
import ca.cyletra.android.utils.EmbeddedTypesValidator;
import ca.cyletra.android.utils.EventType;
import ca.cyletra.android.utils.RippleEffect;
import ca.cyletra.android.utils.StringExtensions;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;
import ca.cyletra.android.widget.BaseEmbeddedContentAdapter;
import ca.cyletra.android.widget.FlagTextView;
import ca.cyletra.android.widget.MediaDurationTextView;
import ca.cyletra.logging.Logger;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.ads.AdSize;

import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;

import org.koin.java.KoinJavaComponent;

/**
 * mViewType, mLayoutRes, mPosition, mCursor, mDataValid and mInflater are inherited and describe
 * only the row currently being built, because every getView call overwrites them before binding.
 */
public class StoryAdapter extends BaseEmbeddedContentAdapter {

    private static final String TAG = "StoryAdapter";

    /**
     * View type ids run from 1 to 35 with no gaps. setViewTypePosition assigns them, and the two
     * switches in bindView and the layout switch in getView branch on them, so a new type needs a
     * case in each of those places and a larger NUM_VIEW_TYPES.
     */
    private static final int VIEW_TYPE_HEADLINE = 1;
    private static final int VIEW_TYPE_SUB_HEAD = 2;
    private static final int VIEW_TYPE_LAST_UPDATE = 3;
    private static final int VIEW_TYPE_BYLINE = 4;
    private static final int VIEW_TYPE_BODY = 5;
    private static final int VIEW_TYPE_RELATED_LINK = 6;
    private static final int VIEW_TYPE_RELATED_LINKS_HEADER = 7;
    private static final int VIEW_TYPE_LEAD_MEDIA = 8;
    private static final int VIEW_TYPE_MEDIA = 9;
    private static final int VIEW_TYPE_LINE = 10;
    private static final int VIEW_TYPE_SPACER = 11;
    private static final int VIEW_TYPE_SPACER_ACTIONBAR = 12;
    private static final int VIEW_TYPE_SPACER_CONTENT_SHEET = 13;
    private static final int VIEW_TYPE_AUTHOR = 14;
    private static final int VIEW_TYPE_AD = 15;
    private static final int VIEW_TYPE_CORRECTION = 16;
    private static final int VIEW_TYPE_CORRECTION_HEADER = 17;
    private static final int VIEW_TYPE_RELATED_MEDIA_HEADER = 18;
    private static final int VIEW_TYPE_FLAG = 19;
    private static final int VIEW_TYPE_YOUTUBE = 20;
    private static final int VIEW_TYPE_TWITTER = 21;
    private static final int VIEW_TYPE_STORY_IMAGE = 22;
    private static final int VIEW_EMBED_MEDIA = 23;
    private static final int VIEW_TYPE_CLARIFICATION = 24;
    private static final int VIEW_TYPE_CLARIFICATION_HEADER = 25;
    private static final int VIEW_TYPE_INSTAGRAM = 26;
    private static final int VIEW_TYPE_SIMILAR = 27;
    private static final int VIEW_TYPE_PUBLISH_DATE = 28;
    private static final int VIEW_TYPE_SOURCE = 29;
    private static final int VIEW_TYPE_DOCUMENT_CLOUD = 30;
    private static final int VIEW_TYPE_CARD_CAROUSEL = 31;
    private static final int VIEW_TYPE_SCROLL_DEPTH_INVISIBLE = 32;
    private static final int VIEW_TYPE_DATAWRAPPER = 33;
    private static final int VIEW_TYPE_HTML_TABLE = 34;
    private static final int VIEW_TYPE_AUTH_PROMPT = 35;

    /**
     * Returned by getViewTypeCount; Android list adapters need every view type to be below this
     * count, so 36 leaves room for the highest id, 35, with 0 unused.
     */
    private static final int NUM_VIEW_TYPES = 36;

    /**
     * Receives fragment replacement requests from openStory and the gallery taps, and is handed to
     * CbcNewsHtml for links in rendered HTML; set through setNavItemSelectedListener.
     */
    private OnNavItemSelectedListener mNavItemSelectedListener;
    private Context mContext;
    /**
     * Optional: the app-bar toggle listener does nothing while this is null.
     */
    private HideableActionBarCallbacks mHideableActionBarCallbacks;

    /**
     * Created on the first card carousel bind and then reused for every later carousel row.
     */
    private CardCarouselBinder cardCarouselBinder;

    /**
     * One binder shared by Datawrapper, HTML table and tweet rows to put content into a web view
     * inside each row's container.
     */
    private final WebViewBinder<String> webViewBinder = new WebViewBinder();

    /**
     * Applied to Datawrapper embed code before bindDatawrapper wraps it in an HTML page.
     */
    private final DatawrapperEmbedcodeSanitizer datawrapperSanitizer = new DatawrapperEmbedcodeSanitizer();

    /**
     * Ad unit for inline ads: the string resource by default, replaced in the constructor by the
     * remote config value when one is present.
     */
    private String adUnit;

    /**
     * Supplies the placeholder image id used while row images load, read through
     * themedPlaceholderResource.
     */
    private final ThemedContent themedContent;
    /**
     * Resolved from the Koin container when the adapter is built, like the other KoinJavaComponent
     * fields; it decides for similar-story taps whether an embed type can be opened in the app or
     * must fall back to a web view.
     */
    private final EmbeddedTypesValidator embeddedTypesValidator = KoinJavaComponent.get(EmbeddedTypesValidator.class);
    /**
     * Receives scroll depth events and inline auth prompt taps, and is also passed to the document
     * cloud and card carousel binders.
     */
    private final Callbacks callbacks;

    private DocumentCloudBinder documentCloudBinder;
    private final TwitterClient twitterClient = KoinJavaComponent.get(TwitterClient.class);
    private final Logger logger = KoinJavaComponent.get(Logger.class);
    private final RemoteAppConfigRepository remoteAppConfigRepository = KoinJavaComponent.get(RemoteAppConfigRepository.class);

    /**
     * Portrait ad size; stays MEDIUM_RECTANGLE unless remote config has lineup ads, while
     * landscape uses LEADERBOARD in bindAds whatever this holds.
     */
    private AdSize adSize = AdSize.MEDIUM_RECTANGLE;

    /**
     * Handed to every MediaDurationTextView.setDuration call in bindView.
     */
    private LiveFlagProvider liveFlagProvider = KoinJavaComponent.get(LiveFlagProvider.class);
    private OlympicsRepository olympicsRepository = KoinJavaComponent.get(OlympicsRepository.class);

    /**
     * Ad settings are read from remote config once, here, so config changes after construction do
     * not reach an adapter that already exists.
     */
    public StoryAdapter(Context context, Cursor c, int flags, boolean hasAds, Callbacks callbacks) {
        super(context, c, flags, hasAds);
        setYoutubeStyle(0);
        setInstagramStyle(0);
        this.callbacks = callbacks;

        mContext = context;
        themedContent = CbcApplication.getThemedContent(context);
        adUnit = context.getString(R.string.cbcframework_base_ad_unit);
        RemoteAppConfig appConfig = remoteAppConfigRepository.get();
        // With lineup ads configured, a null ad unit keeps the resource default, but the ad size
        // is still taken from the config's offset size.
        if (appConfig != null && appConfig.getLineupAds() != null) {
            if (appConfig.getLineupAds().getAdUnit() != null) adUnit = appConfig.getLineupAds().getAdUnit();
            adSize = AdUtilsKt.getAdSize(appConfig.getLineupAds().getOffsetAdSize());
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Inflates whichever layout getView last stored in mLayoutRes, without attaching it to the
        // parent, so getView must choose the layout before calling this; the context and cursor
        // are not used.
        return mInflater.inflate(mLayoutRes, parent, false);
    }

    @Override
    public void bindView(final View view, final Context context, @NonNull final Cursor cursor) {
        // Base analytics name; each tap path appends its own segment, such as leadmedia, media,
        // relatedlink or similarlink.
        FeatureName featureName = new FeatureName("story");

        // Lines and spacers get no content and no listeners, and their layouts are never searched
        // for contentView.
        if (mViewType == VIEW_TYPE_LINE || mViewType == VIEW_TYPE_SPACER
                || mViewType == VIEW_TYPE_SPACER_ACTIONBAR
                || mViewType == VIEW_TYPE_SPACER_CONTENT_SHEET) {
            return;
        }

        final View contentView = view.findViewById(R.id.contentView);

        // data3 is the general content column. setViewTypePosition skips rows where it is blank,
        // and headers share the row of a non-blank item, so every bound row has non-empty data3
        // here.
        String content = cursor.getString(cursor.getColumnIndexOrThrow("data3"));

        // Loaded from assets on every bind; only the two related section headers below use it.
        Typeface headlineTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/"
                + context.getString(R.string.asset_custom_font_headline));
        Object sans_serif = new TypefaceSpan("sans-serif");
        Object bold = new StyleSpan(Typeface.BOLD);
        Object italic = new StyleSpan(Typeface.ITALIC);

        // Media type of media and embedded media rows, used for their click handling below
        String type = "";
        switch (mViewType) {
            case VIEW_TYPE_HEADLINE:
            case VIEW_TYPE_SUB_HEAD:
                ((TextView) contentView).setText(content);
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_LAST_UPDATE:
                String lastUpdate = content;
                // The last-update value is reformatted by DateUtils with the two patterns and
                // placed into the story_last_updated string.
                String formattedContent = DateUtils.formatToTimeSinceNow(lastUpdate, "MMMM d, yyyy h:mm a",
                        "MMMM d, yyyy");
                ((TextView) contentView).setText(context.getString(R.string.story_last_updated,
                        formattedContent));
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_BYLINE:
                SpannableString bylineText = new SpannableString(content);
                // One bold span covers the whole byline text.
                bylineText.setSpan(bold, 0, content.length(), 0);
                ((TextView) contentView).setText(bylineText, TextView.BufferType.SPANNABLE);
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_BODY:
                // Body HTML becomes spans; on top of the HTML's own links, only emails, phone
                // numbers and map addresses are auto-linked, plus the TwitterLinkify pass.
                Spannable spBody = linkifyHtml(content, context, mNavItemSelectedListener,
                        Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
                TextView tvBody = (TextView) contentView;
                tvBody.setText(spBody);
                // Selection is turned on only when no screen reader is running; otherwise the view
                // keeps whatever selectable state it had.
                if (!AccessibilityExtensionsKt.isScreenReaderOn(context)) {
                    tvBody.setTextIsSelectable(true);
                }
                deactivateAccessibilityForClickAndLongClick(contentView);
                // Tapping body text toggles the app bar, and the second switch leaves this
                // listener in place for body rows.
                contentView.setOnClickListener(mToggleAppBarVisibilityClickListener);
                // Runs after setTextIsSelectable, which installs its own movement method, so links
                // become tappable again.
                addLinkMovementMethod(tvBody);
                break;

            case VIEW_TYPE_RELATED_LINK:
                content = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
                ((TextView) contentView).setText(content);
                // data8 holds the related link's image URL, turned into a square image URL by
                // CbcUtils when non-empty.
                String relatedLinkImgUrl = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
                if (!TextUtils.isEmpty(relatedLinkImgUrl)) {
                    relatedLinkImgUrl = CbcUtils.getSquareImg(relatedLinkImgUrl, context);
                }
                String relatedLinkFlag = cursor.getString(cursor.getColumnIndexOrThrow("data10"));
                // These views come from the lineup link layout that getView inflates for related
                // links.
                TextView relatedLinkFlagView = (TextView) view.findViewById(R.id.tvFlag);
                TextView relatedLinkDividerView = (TextView) view.findViewById(R.id.tvDivider);
                TextView relatedLinkTvDateLastUpdateView = (TextView) view.findViewById(R.id.tvDateLastUpdate);
                FrameLayout imageLayout = (FrameLayout) view.findViewById(R.id.image_layout);
                // flag
                if (!relatedLinkFlag.equals("")) {
                    relatedLinkFlagView.setText(relatedLinkFlag);
                    relatedLinkFlagView.setVisibility(View.VISIBLE);
                    relatedLinkDividerView.setVisibility(View.GONE);
                } else {
                    relatedLinkDividerView.setVisibility(View.GONE);
                    relatedLinkFlagView.setVisibility(View.GONE);
                }
                // Related links never show a last-update date.
                relatedLinkTvDateLastUpdateView.setVisibility(View.GONE);

                ImageView relatedLinkimage = (ImageView) view.findViewById(R.id.ivHeadlineImage);

                // Without an image URL both the image and its frame are hidden; otherwise both
                // show and Glide loads the square URL over the placeholder.
                if (relatedLinkImgUrl == null || relatedLinkImgUrl.equals("")) {
                    relatedLinkimage.setVisibility(View.GONE);
                    imageLayout.setVisibility(View.GONE);
                } else {
                    relatedLinkimage.setVisibility(View.VISIBLE);
                    imageLayout.setVisibility(View.VISIBLE);
                    GlideApp.with(context)
                            .load(relatedLinkImgUrl)
                            .fitCenter()
                            .centerCrop()
                            .placeholder(themedPlaceholderResource())
                            .into(relatedLinkimage);
                }
                // Ripple feedback on the row; its tap target is set in the second switch from
                // data5.
                RippleEffect.setRippleEffect(view);
                break;

            case VIEW_TYPE_RELATED_LINKS_HEADER:
                // Header text comes from resources, not from the row's content column.
                content = context.getResources().getString(R.string.related_links);
                SpannableString headerText = new SpannableString(content);
                headerText.setSpan(headlineTypeface, 0, content.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) contentView).setText(headerText);
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_RELATED_MEDIA_HEADER:
                content = context.getResources().getString(R.string.related_media);
                headerText = new SpannableString(content);
                headerText.setSpan(headlineTypeface, 0, content.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) contentView).setText(headerText);
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_CORRECTION_HEADER:
                String correctionHeaderText = context.getResources().getString(R.string.corrections);
                ((TextView) contentView).setText(correctionHeaderText);
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_CLARIFICATION_HEADER:
                String clarificationHeaderText = context.getResources().getString(R.string.clarifications);
                ((TextView) contentView).setText(clarificationHeaderText);
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_CORRECTION:
            case VIEW_TYPE_CLARIFICATION:
                // Corrections and clarifications share one layout: data3 is the title and data4
                // the date text, shown as stored.
                String contentTitle = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
                String contentDate = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                ((TextView) contentView).setText(contentTitle);
                ((TextView) view.findViewById(R.id.tvDateLastUpdate)).setText(contentDate);
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_LEAD_MEDIA:
                ImageView leadImage = (ImageView) contentView;
                // An empty URL loads the placeholder as the image; otherwise the placeholder shows
                // until the URL loads.
                if (content == null || content.equals("")) {
                    GlideApp.with(context)
                            .load(themedPlaceholderResource())
                            .fitCenter()
                            .centerCrop()
                            .into(leadImage);
                } else {
                    GlideApp.with(context)
                            .load(content)
                            .placeholder(themedPlaceholderResource())
                            .fitCenter()
                            .centerCrop()
                            .into(leadImage);
                }
                // data4 is the lead's media type: image, media, photogallery or another value, and
                // it selects which parts of the layout appear.
                String leadMediaType = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                String leadFlag = cursor.getString(cursor.getColumnIndexOrThrow("data11"));
                View leadFlagView = view.findViewById(R.id.tvFlag);
                // The flag from data11 shows only when it is non-blank and the lead type is not
                // exactly media.
                if (leadFlag != null && !leadFlag.trim().equals("") && !"media".equals(leadMediaType)) {
                    ((FlagTextView) leadFlagView).setFlag(leadFlag);
                    leadFlagView.setVisibility(View.VISIBLE);
                } else {
                    leadFlagView.setVisibility(View.GONE);
                }
                ImageView leadOverlay = (ImageView) view.findViewById(R.id.ivOverlay);
                View leadInfo = view.findViewById(R.id.tvInfo);
                MediaDurationTextView leadMediaLength = (MediaDurationTextView) view.findViewById(R.id.tvMediaLength);
                // Image leads show caption and credit instead of an overlay or duration, and the
                // break leaves this switch before the media code below.
                if ("image".equals(leadMediaType)) {
                    String leadDescription = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                    String leadCredit = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
                    TextView leadDescriptionView = (TextView) view.findViewById(R.id.tvImageDescription);
                    TextView leadCreditView = (TextView) view.findViewById(R.id.tvImageCredit);
                    if (!TextUtils.isEmpty(leadDescription)) {
                        leadDescriptionView.setText(leadDescription);
                        leadDescriptionView.setVisibility(View.VISIBLE);
                    } else {
                        leadDescriptionView.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(leadCredit)) {
                        leadCreditView.setText(leadCredit);
                        leadCreditView.setVisibility(View.VISIBLE);
                    } else {
                        leadCreditView.setVisibility(View.GONE);
                    }
                    // The info button hides only when caption and credit are both empty.
                    if (TextUtils.isEmpty(leadDescription) && TextUtils.isEmpty(leadCredit)) {
                        leadInfo.setVisibility(View.GONE);
                    } else {
                        leadInfo.setVisibility(View.VISIBLE);
                    }
                    view.setContentDescription(leadDescription + leadCredit);
                    leadOverlay.setVisibility(View.GONE);
                    leadMediaLength.setVisibility(View.GONE);
                    break;
                }
                // Every non-image lead, null type included, hides the caption button and shows the
                // duration view.
                leadInfo.setVisibility(View.GONE);
                leadMediaLength.setVisibility(View.VISIBLE);
                String leadDuration = cursor.getString(cursor.getColumnIndexOrThrow("data10"));
                Drawable leadOverlayDrawable;
                // media leads take their icon from the file type in data7: audio or video icons,
                // or none for other values; photo galleries get the photo icon; any other type
                // hides the overlay and breaks out before setDuration runs.
                if ("media".equalsIgnoreCase(leadMediaType)) {
                    String leadMediaFileType = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
                    if (leadMediaFileType != null && leadMediaFileType.equalsIgnoreCase("audio")) {
                        leadOverlayDrawable = ContextCompat.getDrawable(context, R.drawable.i_audio);
                    } else if (leadMediaFileType != null && leadMediaFileType.equalsIgnoreCase("video")) {
                        leadOverlayDrawable = ContextCompat.getDrawable(context, R.drawable.i_video);
                    } else {
                        leadOverlayDrawable = null;
                    }
                } else if ("photogallery".equalsIgnoreCase(leadMediaType)) {
                    leadOverlayDrawable = ContextCompat.getDrawable(context, R.drawable.i_photo);
                } else {
                    leadOverlay.setVisibility(View.GONE);
                    break;
                }
                if (leadOverlayDrawable != null) {
                    leadOverlay.setImageDrawable(leadOverlayDrawable);
                    leadOverlay.setVisibility(View.VISIBLE);
                } else {
                    leadOverlay.setVisibility(View.GONE);
                }
                // data12 is the start time, data10 the duration and data8 the source id passed to
                // the duration view.
                String leadStartTime = cursor.getString(cursor.getColumnIndexOrThrow("data12"));
                String leadSourceId = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
                // The duration is parsed as a double and truncated, e.g. "125.8" becomes 125; an
                // empty value or the literal "null" passes null. The source id becomes a long only
                // when isSourceIdFormat rejects it, so ids in that format are passed as null.
                leadMediaLength.setDuration(
                        leadStartTime,
                        !TextUtils.isEmpty(leadDuration) && !leadDuration.equalsIgnoreCase("null")
                                ? (int) Double.parseDouble(leadDuration)
                                : null,
                        null,
                        !TextUtils.isEmpty(leadSourceId) && !StringExtensions.isSourceIdFormat(leadSourceId)
                                ? Long.parseLong(leadSourceId)
                                : null,
                        liveFlagProvider,
                        false,
                        leadMediaType);
                break;

            case VIEW_TYPE_MEDIA:
                ((TextView) contentView).setText(content);
                // The placeholder is set right away, then Glide loads data7, or the placeholder
                // again when data7 is empty.
                ImageView leadMediaImage = (ImageView) view.findViewById(R.id.ivHeadlineImage);
                leadMediaImage.setImageResource(themedPlaceholderResource());
                String imagePath = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
                if (imagePath == null || imagePath.equals("")) {
                    GlideApp.with(context)
                            .load(themedPlaceholderResource())
                            .fitCenter()
                            .centerCrop()
                            .into(leadMediaImage);
                } else {
                    GlideApp.with(context)
                            .load(imagePath)
                            .placeholder(themedPlaceholderResource())
                            .fitCenter()
                            .centerCrop()
                            .into(leadMediaImage);
                }
                ImageView ivOverlay = (ImageView) view.findViewById(R.id.ivOverlay);
                // type keeps data4 past this switch so the second switch can choose the tap target
                // for this row.
                type = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                boolean isAudioOrVideo = false;
                // Video and audio set their icon and mark the tile as timed, so setMediaLength
                // formats a duration; photo galleries set the photo icon and get a count label
                // instead. Any other non-blank type hides the overlay and breaks out, so no length
                // or ripple is applied.
                if (type != null && !type.trim().equals("")) {
                    Drawable resource;
                    if (type.equalsIgnoreCase("video")) {
                        resource = ContextCompat.getDrawable(context, R.drawable.i_video);
                        isAudioOrVideo = true;
                    } else if (type.equalsIgnoreCase("audio")) {
                        resource = ContextCompat.getDrawable(context, R.drawable.i_audio);
                        isAudioOrVideo = true;
                    } else if (type.equalsIgnoreCase("photogallery")) {
                        resource = ContextCompat.getDrawable(context, R.drawable.i_photo);
                    } else {
                        ivOverlay.setVisibility(View.GONE);
                        break;
                    }
                    ivOverlay.setImageDrawable(resource);
                    ivOverlay.setVisibility(View.VISIBLE);
                } else {
                    ivOverlay.setVisibility(View.GONE);
                }
                TextView tvMediaLength = (TextView) view.findViewById(R.id.tvMediaLength);
                String length = cursor.getString(cursor.getColumnIndexOrThrow("data9"));
                // data9 is the length, and the flag is null, so setMediaLength either shows the
                // length or hides the view.
                setMediaLength(context, tvMediaLength, length, isAudioOrVideo, null);
                RippleEffect.setRippleEffect(view);
                break;

            case VIEW_TYPE_AD:
                // bindAds picks the ad size from the current orientation on each bind.
                bindAds(view, context, cursor);
                break;

            case VIEW_TYPE_FLAG:
                // A blank or null flag hides the whole content view.
                if (content != null && !content.trim().equals("")) {
                    ((FlagTextView) contentView).setFlag(content);
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_DOCUMENT_CLOUD:
                bindDocumentCloudItem(view, cursor);
                break;

            case VIEW_TYPE_CARD_CAROUSEL:
                bindCardCarouselItem(view, cursor);
                break;

            case VIEW_TYPE_SCROLL_DEPTH_INVISIBLE:
                // Fires each time this invisible row is bound, which happens whenever the list
                // builds the row, not only once per story.
                triggerScrollDepthReached();
                break;

            case VIEW_TYPE_YOUTUBE:
                // data6 holds the video id for YouTube rows; Instagram rows below read their id
                // from data8.
                String youTubeVideoId = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
                bindYouTube(view, context, youTubeVideoId);
                break;

            case VIEW_TYPE_TWITTER:
                bindTweet(view, cursor);
                break;

            case VIEW_TYPE_INSTAGRAM:
                String instagramID = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
                bindInstagramView(view, context, instagramID);
                break;

            case VIEW_TYPE_STORY_IMAGE:
                ImageView storyImage = (ImageView) contentView;
                storyImage.setImageResource(themedPlaceholderResource());
                // data8 above zero marks an image with an MP4 rendition and data9 above zero marks
                // an animated GIF; with an MP4 the URL comes from data7, otherwise from data4.
                boolean hasMp4 = cursor.getInt(cursor.getColumnIndexOrThrow("data8")) > 0;
                boolean isAnimatedGif = cursor.getInt(cursor.getColumnIndexOrThrow("data9")) > 0;
                final String image = cursor.getString(cursor.getColumnIndexOrThrow(hasMp4 ? "data7" : "data4"));
                if (image == null || image.equals("")) {
                    GlideApp.with(context)
                            .load(themedPlaceholderResource())
                            .fitCenter()
                            .centerCrop()
                            .into(storyImage);
                } else {
                    // Only when both flags are set is the image loaded as an animated GIF; every
                    // other case decodes a single bitmap.
                    if (hasMp4 && isAnimatedGif) {
                        GlideApp.with(context)
                                .asGif()
                                .load(image)
                                .placeholder(themedPlaceholderResource())
                                .dontTransform()
                                .into(storyImage);
                    } else {
                        // A custom target sets the bitmap on the view itself and logs a failed
                        // load with the row's data1 id; dontTransform skips Glide's cropping and
                        // fitting.
                        GlideApp.with(context).asBitmap()
                                .load(image)
                                .placeholder(themedPlaceholderResource())
                                .dontTransform()
                                .into(new CustomViewTarget<View, Bitmap>(contentView) {
                                    @Override
                                    protected void onResourceCleared(@Nullable Drawable placeholder) {

                                    }

                                    @Override
                                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                        String id = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
                                        logger.e(TAG,
                                                "On story image load failed " + id);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                                        ((ImageView) contentView).setImageBitmap(resource);
                                    }
                                });
                    }
                }
                // Caption and credit follow the same rules as the image lead: each hides when
                // empty, and the info button hides only when both are.
                String storyImageDescription = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                String storyImageCredit = cursor.getString(cursor.getColumnIndexOrThrow("data6"));

                TextView storyImageDescriptionView = (TextView) view.findViewById(R.id.tvImageDescription);
                TextView storyImageCreditView = (TextView) view.findViewById(R.id.tvImageCredit);
                View tvInfo = view.findViewById(R.id.tvInfo);

                if (!TextUtils.isEmpty(storyImageDescription)) {
                    storyImageDescriptionView.setText(storyImageDescription);
                    storyImageDescriptionView.setVisibility(View.VISIBLE);
                } else {
                    storyImageDescriptionView.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(storyImageCredit)) {
                    storyImageCreditView.setText(storyImageCredit);
                    storyImageCreditView.setVisibility(View.VISIBLE);
                } else {
                    storyImageCreditView.setVisibility(View.GONE);
                }

                if (TextUtils.isEmpty(storyImageDescription) && TextUtils.isEmpty(storyImageCredit)) {
                    tvInfo.setVisibility(View.GONE);
                } else {
                    tvInfo.setVisibility(View.VISIBLE);
                }
                view.setContentDescription(storyImageDescription + storyImageCredit);

                break;

            case VIEW_EMBED_MEDIA:
                // Embedded media tiles take their title from data5 and their description from
                // data10.
                TextView embedMediaTitle = (TextView) view.findViewById(R.id.tvMediaTitle);
                TextView embedMediaDescription = (TextView) view.findViewById(R.id.tvMediaDescription);
                String embedTitle = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                String description = cursor.getString(cursor.getColumnIndexOrThrow("data10"));
                embedMediaTitle.setText(embedTitle);
                embedMediaDescription.setText(description);

                // Without a description the detail block is hidden; with one, the separate title
                // view and the padding view are hidden instead.
                if (TextUtils.isEmpty(description)) {
                    view.findViewById(R.id.videoDetail).setVisibility(View.GONE);
                } else {
                    embedMediaTitle.setVisibility(View.GONE);
                    view.findViewById(R.id.paddingView).setVisibility(View.GONE);
                }

                ImageView embedMediaImage = (ImageView) view.findViewById(R.id.ivHeadlineImage);
                embedMediaImage.setImageResource(themedPlaceholderResource());
                String embedImagePath = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
                if (embedImagePath == null || embedImagePath.equals("")) {
                    GlideApp.with(context)
                            .load(themedPlaceholderResource())
                            .fitCenter()
                            .centerCrop()
                            .into(embedMediaImage);
                } else {
                    GlideApp.with(context)
                            .load(embedImagePath)
                            .placeholder(themedPlaceholderResource())
                            .fitCenter()
                            .centerCrop()
                            .into(embedMediaImage);
                }

                ImageView embedMediaOverlay = (ImageView) view.findViewById(R.id.ivOverlay);
                type = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                // Same overlay choice as media tiles, except that an unrecognised non-blank type
                // breaks out before the duration is bound and before the ripple is applied.
                if (type != null && !type.trim().equals("")) {
                    Drawable resource;
                    if (type.equalsIgnoreCase("video")) {
                        resource = ContextCompat.getDrawable(context, R.drawable.i_video);
                    } else if (type.equalsIgnoreCase("audio")) {
                        resource = ContextCompat.getDrawable(context, R.drawable.i_audio);
                    } else if (type.equalsIgnoreCase("photogallery")) {
                        resource = ContextCompat.getDrawable(context, R.drawable.i_photo);
                    } else {
                        embedMediaOverlay.setVisibility(View.GONE);
                        break;
                    }
                    embedMediaOverlay.setImageDrawable(resource);
                    embedMediaOverlay.setVisibility(View.VISIBLE);
                } else {
                    embedMediaOverlay.setVisibility(View.GONE);
                }

                MediaDurationTextView embedMediaDuration = (MediaDurationTextView) view.findViewById(R.id.tvMediaLength);
                // data12 is the start value, data9 the end or length value and data14 the source
                // id; data9 is parsed as a double and truncated, and data14 must be numeric when
                // present, since Long.parseLong runs on it without a format check.
                final String startTimeUtcSeconds = cursor.getString(cursor.getColumnIndexOrThrow("data12"));
                String endTimeUtcSeconds = cursor.getString(cursor.getColumnIndexOrThrow("data9"));
                String embedSourceId = cursor.getString(cursor.getColumnIndexOrThrow("data14"));
                embedMediaDuration.setDuration(
                        startTimeUtcSeconds,
                        !TextUtils.isEmpty(endTimeUtcSeconds) && !endTimeUtcSeconds.equalsIgnoreCase("null")
                                ? (int) Double.parseDouble(endTimeUtcSeconds)
                                : null,
                        null,
                        TextUtils.isEmpty(embedSourceId) ? null : Long.parseLong(embedSourceId),
                        liveFlagProvider,
                        false,
                        type);
                RippleEffect.setRippleEffect(view);
                break;

            case VIEW_TYPE_SIMILAR:
                TextView tvSimilar = (TextView) contentView;
                String similarLink = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                // The row's data4 text is wrapped in a bold, underlined list item and rendered by
                // CbcNewsHtml; the tap target is set in the second switch.
                CharSequence sequence = CbcNewsHtml.fromHtml("<li><u><strong>" + similarLink + "</strong></u></li>", mContext, mNavItemSelectedListener);
                tvSimilar.setText(sequence);
                break;

            case VIEW_TYPE_PUBLISH_DATE:
                TextView tvPublishDate = (TextView) contentView;
                // The publish date is reformatted by DateUtils with the two patterns and placed
                // into the story_pub_date string.
                String date = DateUtils.getStringDateFormatted(content, "MMM d, yyyy h:mm a z", "MMMM d, yyyy h:mm a z");
                tvPublishDate.setText(context.getString(R.string.story_pub_date, date));
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_SOURCE:
                // Source rows show data4, not the content column.
                TextView tvSource = (TextView) contentView;
                String source = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                tvSource.setText(source);
                deactivateAccessibilityForClickAndLongClick(contentView);
                break;

            case VIEW_TYPE_DATAWRAPPER:
                // For web-based rows accessibility is turned off on the whole row, not just
                // contentView.
                bindDatawrapper(view, cursor);
                deactivateAccessibilityForClickAndLongClick(view);
                break;

            case VIEW_TYPE_HTML_TABLE:
                bindHtmlTable(view, cursor);
                deactivateAccessibilityForClickAndLongClick(view);
                break;

            case VIEW_TYPE_AUTH_PROMPT:
                // bindAuthView sets the sign-in and sign-up buttons; accessibility is then turned
                // off on the whole row.
                bindAuthView(view, cursor);
                deactivateAccessibilityForClickAndLongClick(view);
                break;

            case VIEW_TYPE_AUTHOR:
                /** Layout Objects **/
                TextView tvBio = (TextView) view.findViewById(R.id.tvBio);
                // Bio, position and extra links are each linkified with Linkify.ALL and given the
                // link movement method; the bio and position are also made selectable first.
                String bio = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                Spannable spanBio = linkifyHtml(bio, context, mNavItemSelectedListener,
                        Linkify.ALL);
                tvBio.setText(spanBio);
                tvBio.setTextIsSelectable(true);
                addLinkMovementMethod(tvBio);

                TextView tvLinks = (TextView) view.findViewById(R.id.tvLinks);
                String otherLinks = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
                // Extra links appear only when data8 is set; they are rebuilt as HTML list items,
                // dropping any whose text already appears in the bio.
                if (!TextUtils.isEmpty(otherLinks)) {
                    ViewUtils.setVisibleOrGone(tvLinks, true);
                    Spannable spanLinks = linkifyHtml(getAuthorLinksHtml(otherLinks, bio), context,
                            mNavItemSelectedListener, Linkify.ALL);
                    tvLinks.setText(spanLinks);
                    addLinkMovementMethod(tvLinks);
                }

                String imgUrl = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                ImageView authorImage = (ImageView) view.findViewById(R.id.ivAuthorImage);

                String authorName = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
                TextView tvName = (TextView) view.findViewById(R.id.tvName);
                tvName.setText(authorName);
                deactivateAccessibilityForClickAndLongClick(tvName);

                String authorPosition = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
                Spannable spanBody1 = linkifyHtml(authorPosition, context, mNavItemSelectedListener,
                        Linkify.ALL);
                TextView tvPosition = (TextView) view.findViewById(R.id.tvPosition);
                tvPosition.setText(spanBody1);
                tvPosition.setTextIsSelectable(true);
                addLinkMovementMethod(tvPosition);

                // The author photo is circle-cropped; with no URL the image view is hidden.
                if (!(imgUrl == null || imgUrl.equals(""))) {
                    authorImage.setVisibility(View.VISIBLE);
                    GlideApp.with(context)
                            .load(imgUrl)
                            .circleCrop()
                            .into(authorImage);
                } else {
                   authorImage.setVisibility(View.GONE);
                }
                RippleEffect.setRippleEffect(view);
                break;

            default:
                deactivateAccessibilityForClickAndLongClick(view);
        }


        // Second pass: tap handling. It runs after content binding because the media cases reuse
        // the type read in the first switch.
        switch (mViewType) {
            case VIEW_TYPE_BODY:
                // Body rows keep the app-bar toggle set in the first switch.
                break;
            case VIEW_TYPE_LEAD_MEDIA:
                String leadImageType = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                // A null lead type leaves the row with no listener from this pass.
                if (leadImageType == null) break;

                if (leadImageType.equalsIgnoreCase("image")) {
                    // imageText is the caption block and tvInfo the info button that showImageText
                    // swaps between.
                    final View imageText = view.findViewById(R.id.imageText);
                    final View tvInfo = view.findViewById(R.id.tvInfo);

                    final String description = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                    final String credits = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
                    // getImageUrl reads data7 when data8 is above zero and data3 otherwise.
                    final String imgUrl = getImageUrl(cursor);
                    final boolean leadIsGif = isGif(cursor);

                    // Tapping an image lead opens the gallery fragment with the thumbnail URL and
                    // a larger URL made by swapping the size segment, e.g. .../16x9_620/a.jpg
                    // becomes .../original_1180/a.jpg; a URL without that segment is passed
                    // unchanged.
                    view.setOnClickListener(v -> {
                        String photoGalleryImgUrl = imgUrl.replace("16x9_620", "original_1180");
                        OnNavItemSelectedListener navItemSelectedListener = mNavItemSelectedListener;
                        Bundle args = prepareArgumentsForGallery(imgUrl, photoGalleryImgUrl, description, credits, leadIsGif);
                        navItemSelectedListener.onReplaceFragment(args);
                    });

                    // The caption toggles are set only when there is caption or credit text to
                    // show.
                    if (!TextUtils.isEmpty(description) || !TextUtils.isEmpty(credits)) {
                        tvInfo.setOnClickListener(v -> showImageText(true, tvInfo, imageText));
                        imageText.setOnClickListener(v -> showImageText(false, tvInfo, imageText));
                    }

                } else if (leadImageType.equalsIgnoreCase("media")) {
                    // media leads open the player by data9 as source id with data14 as URL;
                    // photogallery leads open the gallery with data9 as id; other types get no
                    // listener here.
                    final String id = cursor.getString(cursor.getColumnIndexOrThrow("data9"));
                    String mediaUrl = cursor.getString(cursor.getColumnIndexOrThrow("data14"));
                    view.setOnClickListener(
                            v -> openMediaBySourceId(v, id, mediaUrl, featureName.append("leadmedia")));
                } else if (leadImageType.equalsIgnoreCase("photogallery")) {
                    final String id = cursor.getString(cursor.getColumnIndexOrThrow("data9"));
                    view.setOnClickListener(v ->
                            openPhotoGallery(v, id, featureName.append("photogallery")));
                }
                break;

            case VIEW_TYPE_MEDIA:
            case VIEW_EMBED_MEDIA:
                // type was read from data4 in the first switch; an empty type leaves no listener
                // from this pass.
                if (!TextUtils.isEmpty(type)) {
                    EventType eventType;
                    // Audio and video open the player by source id from data8 with the URL from
                    // data11; photo galleries open with data8 as gallery id; other types get no
                    // listener here.
                    if (type.equalsIgnoreCase("video") || type.equalsIgnoreCase("audio")) {
                        if (type.equalsIgnoreCase("video")) {
                            eventType = EventType.OPENED_INLINE_VIDEO;
                        } else {
                            eventType = EventType.OPENED_INLINE_AUDIO;
                        }
                        String mediaUrl = cursor.getString(cursor.getColumnIndexOrThrow("data11"));
                        String sourceId = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
                        view.setOnClickListener(v -> openMediaBySourceId(v, sourceId, mediaUrl,
                                featureName.append("media")));
                    } else if (type.equalsIgnoreCase("photogallery")) {
                        String id = cursor.getString(cursor.getColumnIndexOrThrow("data8"));
                        view.setOnClickListener(v -> openPhotoGallery(v, id,
                                featureName.append("photogallery")));
                    }
                }
                break;

            case VIEW_TYPE_STORY_IMAGE:
                final String description = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                final String credits = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
                final View imageText = view.findViewById(R.id.imageText);
                final View tvInfo = view.findViewById(R.id.tvInfo);
                // Same gallery hand-off as image leads, but the swapped segment is original_620,
                // e.g. .../original_620/b.jpg becomes .../original_1180/b.jpg.
                final String imgUrl = getImageUrl(cursor);
                final boolean storyIsGif = isGif(cursor);

                view.setOnClickListener(v -> {
                    String captureImg = imgUrl.replace("original_620", "original_1180");
                    OnNavItemSelectedListener navItemSelectedListener = mNavItemSelectedListener;
                    Bundle args = prepareArgumentsForGallery(imgUrl, captureImg, description, credits, storyIsGif);
                    navItemSelectedListener.onReplaceFragment(args);
                });

                // With no caption text the method returns at once; since this is the case's last
                // step, only the toggle setup is skipped.
                if (TextUtils.isEmpty(description) && TextUtils.isEmpty(credits)) {
                    return;
                }
                tvInfo.setOnClickListener(v -> showImageText(true, tvInfo, imageText));
                imageText.setOnClickListener(v -> showImageText(false, tvInfo, imageText));
                break;
            case VIEW_TYPE_RELATED_LINK:
                // data5 picks the target: story, in any case, opens in the app by the data4 source
                // id; exactly media opens the player with the data7 URL when data10 is audio or
                // video; anything else opens data7 in a web view.
                String mediaType = cursor.getString(cursor.getColumnIndexOrThrow("data5"));
                FeatureName relatedLinkFeatureName = featureName.append("relatedlink");
                String sourceId = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                String url = cursor.getString(cursor.getColumnIndexOrThrow("data7"));

                if (mediaType != null && mediaType.equalsIgnoreCase("story")) {
                    view.setOnClickListener(v -> openStory(sourceId, relatedLinkFeatureName));
                } else if (Objects.equals(mediaType, "media")) {
                    // data10 must be non-null for media links; media with another file type gets
                    // no listener here.
                    String fileType = cursor.getString(cursor.getColumnIndexOrThrow("data10"));
                    if (fileType.equalsIgnoreCase("audio") || fileType.equalsIgnoreCase("video")) {
                        view.setOnClickListener(
                                v -> openMediaBySourceId(v, sourceId, url, relatedLinkFeatureName));
                    }
                } else {
                    view.setOnClickListener(v -> openWebView(v, url, relatedLinkFeatureName));
                }
                break;
            case VIEW_TYPE_SIMILAR:
                // The row is copied into ContentValues now because the shared cursor will have
                // moved to other rows by the time the tap happens; link is this row's data3
                // content.
                final ContentValues similarData = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, similarData);
                final String link = content;
                view.setOnClickListener(v -> {
                    FeatureName similarLinkFeatureName = featureName.append("similarlink");

                    final String contentType = similarData.getAsString("data5");
                    final String embedType = similarData.getAsString("data8");

                    // Embed types the validator cannot handle open as plain web links before
                    // contentType is looked at.
                    if (!embeddedTypesValidator.canHandleEmbeddedTypes(embedType)) {
                        // Not supported embed types should be handled as standard links
                        openWebView(view, link, similarLinkFeatureName);
                        return;
                    }

                    // contentType comes from data5: segment opens the link in a web view, media
                    // opens by its data6 label, and anything else is tried as an in-app story.
                    switch (contentType) {
                        case "segment":
                            openWebView(view, link, similarLinkFeatureName);
                            break;

                        case "media":
                            String mediaTypeLabel = similarData.getAsString("data6");
                            String mediaId = similarData.getAsString("data7");
                            String mediaUrl = similarData.getAsString("data3");

                            // Audio and video open the player by source id when data4 is in source
                            // id format, otherwise through openMedia with the data7 id;
                            // photogallery opens the data7 gallery; any other label does nothing.
                            switch (mediaTypeLabel) {
                                case "audio":
                                case "video":
                                    String mediaSourceId = similarData.getAsString("data4");
                                    if (StringExtensions.isSourceIdFormat(mediaSourceId)) {
                                        openMediaBySourceId(view, mediaSourceId, mediaUrl, similarLinkFeatureName);
                                    } else {
                                        openMedia(view, mediaId, mediaUrl, similarLinkFeatureName);
                                    }
                                    break;

                                case "photogallery":
                                    openPhotoGallery(view, mediaId, similarLinkFeatureName);
                                    break;
                            }
                            break;

                        default:
                            // A link that passes CbcUriUtils.isCbcDomain and yields an id from its
                            // href opens as a story; every other link opens in a web view.
                            if (CbcUriUtils.isCbcDomain(link) && CbcUriUtils.parsePolopolyIdFromHref(link) != null) {
                                openStory(CbcUriUtils.parsePolopolyIdFromHref(link), similarLinkFeatureName);
                            } else {
                                openWebView(view, link, similarLinkFeatureName);
                            }
                            break;
                    }
                });
                break;
            default:
                // Every other type, including headlines, ads and embeds, toggles the app bar on
                // tap.
                view.setOnClickListener(mToggleAppBarVisibilityClickListener);
        }
    }

    /**
     * The orientation is read on each bind, so a row bound after rotation gets the size for the
     * new orientation.
     */
    private void bindAds(View view, Context context, Cursor cursor) {
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bindAdView(view, context, cursor, AdSize.LEADERBOARD, adUnit, null);
        } else {
            bindAdView(view, context, cursor, adSize, adUnit, null);
        }
    }

    /**
     * data9 above zero marks an animated GIF, the same check the story image binding uses.
     */
    private boolean isGif(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndexOrThrow("data9")) > 0;
    }

    private String getImageUrl(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow(getImageColumn(cursor)));
    }

    /**
     * data8 above zero selects data7, otherwise data3; e.g. data8 = 1 reads data7 and data8 = 0
     * reads data3.
     */
    private String getImageColumn(Cursor cursor) {
        return (cursor.getInt(cursor.getColumnIndexOrThrow("data8"))) > 0 ? "data7" : "data3";
    }

    /**
     * Packs the URL and analytics name into the bundle that WebViewActivity.showWebView takes
     * along with the listener and the tapped view.
     */
    private void openWebView(View view, String url, FeatureName featureName) {
        Bundle args = new Bundle();
        args.putString("webview_url", url);
        args.putParcelable("feature_name", featureName);
        WebViewActivity.showWebView(args, mNavItemSelectedListener, view);
    }

    /**
     * Builds a story content URI from the source id and asks the listener to replace the fragment;
     * the fragment type and container values are the same for every story opened here.
     */
    private void openStory(String sourceId, FeatureName featureName) {
        Bundle args = new Bundle();
        args.putString("key_data_uri", StoryContract.Story.buildStoryUri(sourceId).toString());
        args.putInt("key_frag_type", 6);
        args.putInt("key_frag_container", 1);
        args.putParcelable("feature_name", featureName);
        mNavItemSelectedListener.onReplaceFragment(args);
    }

    /**
     * Opens the player by guid; only similar media whose data4 is not in source id format comes
     * here.
     */
    private void openMedia(View view, String id, String url, FeatureName featureName) {
        MediaActivity.fromGuid(view.getContext(), id, url, featureName);
    }

    /**
     * Opens the player by source id; lead media, media tiles, related links and similar media all
     * use this.
     */
    private void openMediaBySourceId(View view, String sourceId, String url, FeatureName featureName) {
        MediaActivity.fromPolopolyId(view.getContext(), sourceId, url, featureName);
    }

    /**
     * The gallery opens as its own activity with the gallery URI and analytics name; an empty URI
     * string starts nothing.
     */
    private void openPhotoGallery(View view, String sourceId, FeatureName featureName) {
        String dataUri = PhotoGalleryContract.PhotoGallery.buildGalleryUri(sourceId).toString();
        if (!TextUtils.isEmpty(dataUri)) {
            Bundle args = new Bundle();
            args.putString("key_data_uri", dataUri);
            args.putParcelable("feature_name", featureName);

            Intent intent = new Intent(view.getContext(), PhotoGalleryActivity.class);
            intent.putExtras(args);
            view.getContext().startActivity(intent);
        }
    }

    /**
     * Bundle for the gallery fragment built from a row's image; description and credit are stored
     * as given, null included.
     */
    private Bundle prepareArgumentsForGallery(String thumbnailUrl, String photoGalleryUrl,
            String description, String credits, boolean isGif) {
        Bundle args = new Bundle();
        args.putString("key_thumbnail_url", thumbnailUrl);
        args.putString("key_image_url", photoGalleryUrl);
        args.putString("key_image_description", description);
        args.putString("key_image_credit", credits);
        args.putInt("key_frag_type", 9);
        args.putInt("key_frag_container", 1);
        args.putBoolean("key_is_gif", isGif);
        return args;
    }

    /**
     * true shows the caption block and hides the info button, and false does the reverse, so this
     * method always leaves exactly one of the two visible.
     */
    private void showImageText(boolean showImageText, View infoBtn, View imageText) {
        ViewUtils.setVisibleOrGone(infoBtn, !showImageText);
        ViewUtils.setVisibleOrGone(imageText, showImageText);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        int cursorPos = 0;
        try {
            mViewType = mPosViewType.get(position);
            cursorPos = mPosCursorPos.get(position);
        } catch (IndexOutOfBoundsException e) {
            // Out-of-range positions keep the previous view type and use cursor position 0
        }

        // Views must not be requested while the cursor data is invalid; this check runs after the
        // lookup, so mViewType is already updated when it throws.
        if (!mDataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        }

        // A closed cursor skips the move, and a failed move is logged rather than thrown, so
        // binding goes on with the cursor wherever it already is.
        try {
            if (!mCursor.isClosed()) {
                if (!mCursor.moveToPosition(cursorPos)) {
                    throw new IllegalStateException("couldn't move cursor to position " + cursorPos);
                }
            }
        } catch (IllegalStateException e) {
            logger.e(TAG,
                    "Attempt to move cursor " + mCursor, e);
        }

        // These three types build their views in the base class, so mLayoutRes is not set for
        // them.
        if (mViewType == VIEW_TYPE_AD) {
            convertView = getAdView(position, convertView, parent);
        } else if (mViewType == VIEW_TYPE_YOUTUBE) {
            convertView = getYouTubeView(position, convertView, parent);
        } else if (mViewType == VIEW_TYPE_INSTAGRAM) {
            convertView = getInstagramView(position, convertView, parent);
        } else if (convertView == null) {
            switch (mViewType) {
                case VIEW_TYPE_HEADLINE:
                    mLayoutRes = R.layout.item_content_headline_refresh;
                    break;
                case VIEW_TYPE_SUB_HEAD:
                    mLayoutRes = R.layout.item_content_standard_refresh;
                    break;
                case VIEW_TYPE_LAST_UPDATE:
                case VIEW_TYPE_PUBLISH_DATE:
                    mLayoutRes = R.layout.item_content_small_refresh;
                    break;
                case VIEW_TYPE_BYLINE:
                    mLayoutRes = R.layout.item_content_small_author_refresh;
                    break;
                case VIEW_TYPE_BODY:
                    mLayoutRes = R.layout.item_content_body_refresh;
                    break;
                case VIEW_TYPE_RELATED_LINK:
                    mLayoutRes = R.layout.item_lineup_link_reg;
                    break;
                case VIEW_TYPE_MEDIA:
                    mLayoutRes = R.layout.item_content_media;
                    break;
                case VIEW_TYPE_RELATED_LINKS_HEADER:
                case VIEW_TYPE_RELATED_MEDIA_HEADER:
                    mLayoutRes = R.layout.item_header_refresh;
                    break;
                case VIEW_TYPE_LEAD_MEDIA:
                    mLayoutRes = R.layout.item_content_lead_media_refresh;
                    break;
                case VIEW_TYPE_SPACER:
                    mLayoutRes = R.layout.item_spacer_view;
                    break;
                case VIEW_TYPE_SPACER_ACTIONBAR:
                    mLayoutRes = R.layout.item_spacer_actionbar_refresh;
                    break;
                case VIEW_TYPE_SPACER_CONTENT_SHEET:
                    mLayoutRes = R.layout.item_spacer_content_sheet;
                    break;
                case VIEW_TYPE_LINE:
                    mLayoutRes = R.layout.item_line_view;
                    break;
                case VIEW_TYPE_AUTHOR:
                    mLayoutRes = R.layout.item_content_author_refresh;
                    break;
                case VIEW_TYPE_CORRECTION_HEADER:
                case VIEW_TYPE_CLARIFICATION_HEADER:
                    mLayoutRes = R.layout.item_correction_clarification_header;
                    break;
                case VIEW_TYPE_CORRECTION:
                case VIEW_TYPE_CLARIFICATION:
                    mLayoutRes = R.layout.item_correction_clarification_standard;
                    break;
                case VIEW_TYPE_FLAG:
                    mLayoutRes = R.layout.item_content_flag_refresh;
                    break;
                case VIEW_TYPE_STORY_IMAGE:
                    mLayoutRes = R.layout.item_content_story_image;
                    break;
                case VIEW_EMBED_MEDIA:
                    mLayoutRes = R.layout.item_content_embedded_media;
                    break;
                case VIEW_TYPE_INSTAGRAM:
                    mLayoutRes = R.layout.item_content_embedded_instagram;
                    break;
                case VIEW_TYPE_SIMILAR:
                    mLayoutRes = R.layout.item_content_similar;
                    break;
                case VIEW_TYPE_SOURCE:
                    mLayoutRes = R.layout.item_content_source;
                    break;
                case VIEW_TYPE_DOCUMENT_CLOUD:
                    mLayoutRes = R.layout.item_document_cloud;
                    break;
                case VIEW_TYPE_CARD_CAROUSEL:
                    mLayoutRes = R.layout.view_card_carousel;
                    break;
                case VIEW_TYPE_SCROLL_DEPTH_INVISIBLE:
                    mLayoutRes = R.layout.item_scroll_depth_view_holder;
                    break;
                // Web-based embeds share one layout with a container for the web view binder.
                case VIEW_TYPE_DATAWRAPPER:
                case VIEW_TYPE_TWITTER:
                case VIEW_TYPE_HTML_TABLE:
                    mLayoutRes = R.layout.item_webview;
                    break;
                case VIEW_TYPE_AUTH_PROMPT:
                    mLayoutRes = R.layout.item_auth_story_prompt;
                    break;
                // Any type without its own case falls back to the lineup row layout.
                default:
                    mLayoutRes = R.layout.item_lineup;
                    break;
            }
            // newView inflates the mLayoutRes chosen just above.
            convertView = newView(mContext, mCursor, parent);
        }
        // Stored for the base class just before binding.
        mPosition = position;
        bindView(convertView, mContext, mCursor);
        return convertView;
    }

    private int themedPlaceholderResource() {
        return themedContent.getCurrentThemePlaceholderImage();
    }

    @Override
    public int getViewTypeCount() {
        return NUM_VIEW_TYPES;
    }

    @Override
    public void setViewTypePosition(Cursor cursor) {
        clearItems();

        int count = cursor.getCount();

        final int colMimeType = cursor.getColumnIndexOrThrow("mimetype");
        final int colType = cursor.getColumnIndexOrThrow("data2");
        // data3 is read as embedType here but is also the content column bindView shows, so a
        // blank data3 drops a row of any type, not only embeds.
        final int colEmbedType = cursor.getColumnIndexOrThrow("data3");

        // Each flag makes its header appear once, before the first row of its group, even when the
        // group's rows are not next to each other.
        boolean hasCorrectionHeaderItem = false;
        boolean hasClarificationHeaderItem = false;
        boolean hasRelatedMediaHeaderItem = false;
        boolean hasRelatedLinkHeaderItem = false;
        for (int i = 0; i < count; i++) {
            // Rows the cursor cannot reach are skipped.
            if (!cursor.moveToPosition(i)) continue;

            String mimeType = cursor.getString(colMimeType);
            String type = cursor.getString(colType);
            String embedType = cursor.getString(colEmbedType);

            // Skip rows without a mime type or content
            if (mimeType == null || embedType == null || embedType.trim().equals("")) {
                continue;
            }
            // Only story rows become items; other mime types add nothing, and a null type is
            // skipped.
            if (mimeType.equals("story")) {
                // Ignore null type values
                if (type == null) {
                    continue;
                }

                if (type.equals("headline")) {
                    addItem(VIEW_TYPE_HEADLINE, i);
                } else if (type.equals("deck")) {
                    addItem(VIEW_TYPE_SUB_HEAD, i);
                } else if (type.equals("lastupdate")) {
                    addItem(VIEW_TYPE_LAST_UPDATE, i);
                } else if (type.equals("pubdate")) {
                    addItem(VIEW_TYPE_PUBLISH_DATE, i);
                } else if (type.equals("source")) {
                    addItem(VIEW_TYPE_SOURCE, i);
                } else if (type.equals("byline")) {
                    addItem(VIEW_TYPE_BYLINE, i);
                } else if (type.equals("body")) {
                    addItem(VIEW_TYPE_BODY, i);
                } else if (type.equals("storycorrection")) {
                    // Example: corrections at cursor rows 5 and 6 give entries correction
                    // header(5), correction(5), correction(6).
                    if (!hasCorrectionHeaderItem) {
                        addItem(VIEW_TYPE_CORRECTION_HEADER, i);
                        hasCorrectionHeaderItem = true;
                    }
                    addItem(VIEW_TYPE_CORRECTION, i);
                } else if (type.equals("storyclarification")) {
                    if (!hasClarificationHeaderItem) {
                        // When a corrections header already exists, the first clarification adds a
                        // spacer entry on its own row before the clarification header, so the two
                        // sections are split by that spacer.
                        if (hasCorrectionHeaderItem) {
                            addItem(VIEW_TYPE_SPACER_CONTENT_SHEET, i);
                        }
                        addItem(VIEW_TYPE_CLARIFICATION_HEADER, i);
                        hasClarificationHeaderItem = true;
                    }
                    addItem(VIEW_TYPE_CLARIFICATION, i);
                } else if (type.equals("leadmedia")) {
                    addItem(VIEW_TYPE_LEAD_MEDIA, i);
                } else if (type.equals("flag")) {
                    addItem(VIEW_TYPE_FLAG, i);
                } else if (getHasAds() && type.equals("insertedad")) {
                    addItem(VIEW_TYPE_AD, i);
                } else if (type.equals("media")) {
                    if (!hasRelatedMediaHeaderItem) {
                        addItem(VIEW_TYPE_RELATED_MEDIA_HEADER, i);
                        hasRelatedMediaHeaderItem = true;
                    }
                    addItem(VIEW_TYPE_MEDIA, i);
                } else if (type.equals("storylink")) {
                    if (!hasRelatedLinkHeaderItem) {
                        addItem(VIEW_TYPE_RELATED_LINKS_HEADER, i);
                        hasRelatedLinkHeaderItem = true;
                    }
                    addItem(VIEW_TYPE_RELATED_LINK, i);
                } else if (type.equals("storyauthor")) {
                    addItem(VIEW_TYPE_AUTHOR, i);
                } else if (type.equals("embeddedcontent")) {
                    // Embedded content maps by data3; embed types not listed here add nothing,
                    // while HTML tables and auth prompts are matched by data2 further down.
                    if (embedType.equals("youtube")) {
                        addItem(VIEW_TYPE_YOUTUBE, i);
                    } else if (embedType.equals("twitter")) {
                        addItem(VIEW_TYPE_TWITTER, i);
                    } else if (embedType.equals("instagram")) {
                        addItem(VIEW_TYPE_INSTAGRAM, i);
                    } else if (embedType.equals("documentcloud")) {
                        addItem(VIEW_TYPE_DOCUMENT_CLOUD, i);
                    } else if (embedType.equals("cardcarousel")) {
                        addItem(VIEW_TYPE_CARD_CAROUSEL, i);
                    } else if (embedType.equals("datawrapper")) {
                        addItem(VIEW_TYPE_DATAWRAPPER, i);
                    }
                } else if (type.equals("storyimage")) {
                    addItem(VIEW_TYPE_STORY_IMAGE, i);
                } else if (type.equals("embeddedmedia")) {
                    addItem(VIEW_EMBED_MEDIA, i);
                } else if (type.equals("similar")) {
                    addItem(VIEW_TYPE_SIMILAR, i);
                } else if (type.equals("readscrolldepth")) {
                    addItem(VIEW_TYPE_SCROLL_DEPTH_INVISIBLE, i);
                } else if (type.equals("htmltable")) {
                    addItem(VIEW_TYPE_HTML_TABLE, i);
                } else if (type.equals("authprompt")) {
                    addItem(VIEW_TYPE_AUTH_PROMPT, i);
                }
            }
        }
    }

    /**
     * Must be set before rows are tapped, because openStory and the gallery taps call the listener
     * without checking it.
     */
    public void setNavItemSelectedListener(OnNavItemSelectedListener listener) {
        mNavItemSelectedListener = listener;
    }

    public void setHideableActionBarCallbacks(HideableActionBarCallbacks callbacks) {
        mHideableActionBarCallbacks = callbacks;
    }

    /**
     * Shared by every row with the default tap behaviour; it reads the callbacks at tap time, so
     * callbacks set after binding still take effect.
     */
    View.OnClickListener mToggleAppBarVisibilityClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mHideableActionBarCallbacks != null) {
                        mHideableActionBarCallbacks.toggleAppBarVisibility();
                    }
                }
            };

    /**
     * Shows a duration for audio and video, a "1/" label for other positive lengths, or else the
     * flag, e.g. length "12" with isAudioOrVideo false shows 1/12; a length that does not parse,
     * null included, counts as 0.
     */
    private static void setMediaLength(Context context, TextView tvMediaLength,
            String length, boolean isAudioOrVideo, String flag) {
        int num;
        try {
            // The value is parsed as a double and truncated, so "0.5" gives 0 and counts as no
            // length.
            num = (int) Double.valueOf(length.toString()).doubleValue();
        } catch (Exception e) {
            tvMediaLength.setVisibility(View.GONE);
            num = 0;
        }
        // Checked after the try, so a failed parse that already hid the view can still show the
        // flag.
        if (!TextUtils.isEmpty(length) && num > 0) {
            tvMediaLength.setVisibility(View.VISIBLE);
            if (isAudioOrVideo) {
                tvMediaLength.setText(DateUtils.formatTimeString(length));
            } else {
                tvMediaLength.setText("1/" + length);
            }
        } else if (!TextUtils.isEmpty(flag)) {
            // The flag is upper-cased in the US locale and shown as bold black text on the yellow
            // colour resource.
            tvMediaLength.setVisibility(View.VISIBLE);
            tvMediaLength.setText(flag.toUpperCase(Locale.US));
            tvMediaLength
                    .setBackgroundColor(context.getResources().getColor(R.color.cbcNewsYellow));
            tvMediaLength.setTextColor(context.getResources().getColor(R.color.cbcBlack));
            tvMediaLength.setTypeface(tvMediaLength.getTypeface(), Typeface.BOLD);
        } else {
            tvMediaLength.setVisibility(View.GONE);
        }
    }

    /**
     * Converts HTML to spans, adds auto-detected links by mask and the TwitterLinkify links, then
     * puts back the links the HTML itself contained.
     */
    public static Spannable linkifyHtml(String html, Context context,
            OnNavItemSelectedListener listener, int mask) {
        Spanned text = CbcNewsHtml.fromHtml(html, context, listener);
        // The HTML links are saved first because Linkify.addLinks removes existing URLSpans from
        // the text before adding its own.
        URLSpan[] currentSpans = text.getSpans(0, text.length(), URLSpan.class);

        // The copy keeps the same characters, so span offsets read from text are valid in buffer.
        SpannableString buffer = new SpannableString(text);
        // The mask picks the patterns: body text uses emails, phones and map addresses, while
        // author text uses Linkify.ALL.
        Linkify.addLinks(buffer, mask);
        TwitterLinkify.addLinks(buffer);

        for (URLSpan span : currentSpans) {
            final int end = text.getSpanEnd(span);
            final int start = text.getSpanStart(span);
            // Each saved HTML link is reattached at its original offsets after both auto-linking
            // passes.
            buffer.setSpan(span, start, end, 0);
        }

        return buffer;
    }

    /**
     * Installs CustomMovementMethod only when the view has no LinkMovementMethod yet and its links
     * are clickable; otherwise the current method is kept.
     */
    private void addLinkMovementMethod(TextView t) {
        MovementMethod m = t.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (t.getLinksClickable()) {
                t.setMovementMethod(CustomMovementMethod.getInstance());
            }
        }
    }

    /**
     * otherLinks holds entries split on ^^, each written as text|url, and every entry needs a '|';
     * bio must be non-null. Example: "Site|u1^^Blog|u2" with a bio containing Blog yields one list
     * item linking Site to u1.
     */
    private String getAuthorLinksHtml(String otherLinks, String bio) {
        String[] links = otherLinks.split("\\^\\^");
        StringBuilder sb = new StringBuilder("");
        for (String link : links) {
            String linkText = link.substring(0, link.indexOf("|"));
            String url = link.substring(link.indexOf("|") + 1);
            if (!bio.contains(linkText)) {
                sb.append("<li><u><strong><a href=\"");
                sb.append(url);
                sb.append("\">");
                sb.append(linkText);
                sb.append("</a></strong></u></li>");
            }
        }
        return sb.toString();
    }

    /**
     * The binder is created on first use and then reused for every document cloud row, with the
     * adapter's callbacks passed on each bind.
     */
    private void bindDocumentCloudItem(final View view, final Cursor cursor) {
        if (documentCloudBinder == null) {
            documentCloudBinder = new DocumentCloudBinder();
        }
        documentCloudBinder.bind(view, cursor, callbacks);
    }

    private void bindCardCarouselItem(final View view, final Cursor cursor) {
        if (cardCarouselBinder == null) {
            cardCarouselBinder = new CardCarouselBinder();
        }
        // Same lazy single-binder pattern as document cloud rows.
        cardCarouselBinder.bind(view, cursor, callbacks);
    }

    private void triggerScrollDepthReached() {
        // callbacks must be non-null for a scroll depth row to bind.
        callbacks.onScrollDepthReached();
    }

    /**
     * Datawrapper embed code comes from data7; without it the error is logged with the row's data1
     * id and the row is left unbound. Otherwise the sanitized code is wrapped in a minimal HTML
     * page and loaded into a web view in the row's container, with data6 passed to the binder.
     */
    private void bindDatawrapper(View view, Cursor cursor) {
        String embedcode = cursor.getString(cursor.getColumnIndexOrThrow("data7"));
        if (TextUtils.isEmpty(embedcode)) {
            String storyId = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
            logger.e(TAG,
                    "Datawrapper for has no embedcode value for " + storyId + "; abandoning binding",
                    new MissingDatawrapperEmbedcodeException());
            return;
        }

        String embedType = cursor.getString(cursor.getColumnIndexOrThrow("data6"));

        FrameLayout container = view.findViewById(R.id.container);
        // The lambda returns Unit.INSTANCE because webViewBinder takes a Kotlin function.
        webViewBinder.bind(embedType, container, webView -> {
            String source = "<!DOCTYPE html><html><body>"
                    + datawrapperSanitizer.sanitize(embedcode)
                    + "</body></html>";
            webView.loadData(source, "text/html; charset=utf-8", "UTF-8");
            return Unit.INSTANCE;
        });
    }

    /**
     * Same flow as bindDatawrapper, but the HTML comes from data3 and is wrapped as it is.
     */
    private void bindHtmlTable(View view, Cursor cursor) {
        String embedcode = cursor.getString(cursor.getColumnIndexOrThrow("data3"));
        if (TextUtils.isEmpty(embedcode)) {
            String storyId = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
            logger.e(TAG,
                    "Datawrapper for has no embedcode value for " + storyId + "; abandoning binding",
                    new MissingDatawrapperEmbedcodeException());
            return;
        }

        String embedType = cursor.getString(cursor.getColumnIndexOrThrow("data6"));

        FrameLayout container = view.findViewById(R.id.container);
        webViewBinder.bind(embedType, container, webView -> {
            String source = "<!DOCTYPE html><html><body>"
                    + embedcode
                    + "</body></html>";
            webView.loadData(source, "text/html; charset=utf-8", "UTF-8");
            return Unit.INSTANCE;
        });
    }

    /**
     * Delegates to the Kotlin helper with the shared web view binder and the injected Twitter
     * client.
     */
    public void bindTweet(final View view, final Cursor cursor) {
        StoryAdapterKt.bindTweet(view, cursor, webViewBinder, twitterClient);
    }

    /**
     * Both buttons build an account page URL whose returnto and referrer point back to the app's
     * authenticate URI, marked for a mobile web view with a fixed feature name, and pass it to
     * authBtnClicks.
     */
    private void bindAuthView(View view, Cursor cursor) {
        Button btnSignin = view.findViewById(R.id.signInButton);
        Button btnSignup = view.findViewById(R.id.createAccountBtn);
        String authenticateUri = "cbcnews://authenticate";
        btnSignin.setOnClickListener(v -> {
            String authFeatureName = "story-prompt-authentication";
            String authLink = "https://news.example/account/login?didomiConfig.notice.enable=false&" +
                            "returnto=" + authenticateUri + "&" +
                            "referrer=" + authenticateUri + "&" +
                            "webview=true&mobile=true&featurename=" + authFeatureName;

            authBtnClicks(authLink, cursor);
        });

        btnSignup.setOnClickListener(v -> {
            String signUpFeatureName = "story-prompt-authentication";

            String signLink = "https://news.example/account/signup?" +
                            "returnto=" + authenticateUri + "&" +
                            "referrer=" + authenticateUri + "&" +
                            "webview=true&mobile=true&didomiConfig.notice.enable=false&" +
                            "featurename=" + signUpFeatureName;

            authBtnClicks(signLink, cursor);
        });
    }

    /**
     * The content id from data1 and the mime type are read when the button is tapped and passed
     * with the link to the callbacks, which handle opening it.
     */
    private void authBtnClicks(String authLink, Cursor cursor) {
        String contentId = cursor.getString(cursor.getColumnIndexOrThrow("data1"));
        String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mimetype"));
        callbacks.handleInlineAuthPromptClick(authLink, contentId, mimeType);
    }
}
