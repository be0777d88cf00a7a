/*
 * A clickable related-link row in a content package card, showing an optional flag and a headline
 * for the link's embedded item. Instances come only from the nested Factory, which injects the
 * shared LiveFlagProvider. The constructor stores its inputs and then inflates and binds at once,
 * so every field must be set before initialize runs. A click forwards the item, a feature name
 * based on the position, the lineup item and the aggregate request to the ContentPackageDelegator.
 */
package ca.cyletra.android.contentpackage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ca.cyletra.aggregate.AggregateRequest;
import ca.cyletra.aggregate.EmbeddedPolopolyContent;
import ca.cyletra.aggregate.RelatedLink;
import ca.cyletra.analytics.FeatureName;
import ca.cyletra.android.R;
import ca.cyletra.android.lineup.LineupItem;
import ca.cyletra.android.ui.LiveFlagProvider;
import ca.cyletra.android.utils.ViewUtils;
import ca.cyletra.android.widget.FlagTextView;

import java.util.Locale;

public class ContentPackageRelatedLinkView extends FrameLayout {

    private final ContentPackageDelegator delegator;
    private final LiveFlagProvider liveFlagProvider;
    /**
     * One-based link index supplied by the caller and used in the click's feature name.
     */
    private final int position;
    private final RelatedLink relatedLink;
    private final LineupItem lineupItem;
    private View container;
    private FlagTextView flag;
    private TextView headline;
    private FeatureName baseFeatureName;
    private AggregateRequest aggregateRequest;

    private ContentPackageRelatedLinkView(Context context, ContentPackageDelegator delegator, FeatureName baseFeatureName, LiveFlagProvider liveFlagProvider, int position, RelatedLink relatedLink, LineupItem lineupItem, AggregateRequest aggregateRequest) {
        super(context);
        this.delegator = delegator;
        this.baseFeatureName = baseFeatureName;
        this.liveFlagProvider = liveFlagProvider;
        this.position = position;
        this.relatedLink = relatedLink;
        this.lineupItem = lineupItem;
        this.aggregateRequest = aggregateRequest;
        this.initialize(context);
    }

    public void initialize(Context context) {
        inflate(context, R.layout.content_package_related_link, this);

        container = findViewById(R.id.related_container);
        flag = findViewById(R.id.related_flag);
        headline = findViewById(R.id.related_headline);

        setUpRelatedLink();
    }

    public void setUpRelatedLink() {

        EmbeddedPolopolyContent item = relatedLink.getItem();

        // With no embedded item, the row keeps its inflated defaults and gets no click listener.
        if (item == null) return;

        container.setOnClickListener(view -> {
            // Builds names such as "link-3" for the third link, appended to the base feature name
            // on each click.
            String positionName = String.format(Locale.getDefault(), "link-%d", position);

            delegator.onClick(item, baseFeatureName.append(positionName), lineupItem, aggregateRequest);
        });

        String itemFlag = findFlag(item);
        if (itemFlag != null) {
            flag.setFlag(itemFlag, isLive(item));
        }
        // The flag shows only for a non-null, non-empty value, so an empty string still reaches
        // setFlag but stays hidden.
        ViewUtils.setVisibleOrGone(flag, itemFlag != null && !itemFlag.isEmpty());

        // A non-empty local headline overrides the item's title.
        String headLineText = !TextUtils.isEmpty(relatedLink.getLocalheadline()) ? relatedLink.getLocalheadline() : item.getTitle();
        headline.setText(headLineText);
    }

    /**
     * Live media items use a time-based flag from the LiveFlagProvider and the media's on-live
     * time. All other items use their own flag, which may be null.
     */
    private String findFlag(EmbeddedPolopolyContent item) {
        if (isLive(item) && item.getItemTypeAttributes().getMedia() != null) {
            return liveFlagProvider.from(item.getItemTypeAttributes().getMedia().getOnLiveTime());
        } else {
            return item.getFlag();
        }
    }

    private boolean isLive(EmbeddedPolopolyContent item) {
        // A missing media block or stream type counts as an empty stream type, so the item is not
        // live.
        String streamType = (item.getItemTypeAttributes().getMedia() != null && item.getItemTypeAttributes().getMedia().getStreamType() != null) ?
                item.getItemTypeAttributes().getMedia().getStreamType() : "";

        // Live requires both a media, audio or video item and a stream type equal to "Live",
        // ignoring case.
        return (item instanceof EmbeddedPolopolyContent.Media || item instanceof EmbeddedPolopolyContent.Audio || item instanceof EmbeddedPolopolyContent.Video)
                && "Live".equalsIgnoreCase(streamType);
    }

    public static class Factory {
        private final LiveFlagProvider liveFlagProvider;

        public Factory(LiveFlagProvider liveFlagProvider) {
            this.liveFlagProvider = liveFlagProvider;
        }

        public ContentPackageRelatedLinkView create(
                Context context,
                FeatureName baseFeatureName,
                ContentPackageDelegator delegator,
                int position,
                RelatedLink relatedLink,
                LineupItem lineupItem,
                AggregateRequest aggregateRequest) {
            return new ContentPackageRelatedLinkView(context, delegator, baseFeatureName, liveFlagProvider, position, relatedLink, lineupItem, aggregateRequest);
        }
    }

}
