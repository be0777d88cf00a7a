/*
 * Renders one bucket as a horizontal row of lineup cards, optionally topped by a header. The
 * constructor connects the inner RecyclerView to a new SideScrollerAdapter, an item animator, a
 * touch listener supplied by the caller and a gap decoration. bind then rebuilds or clears the
 * header frame and submits the bucket's items with values from its configuration. It also shows
 * either the list or a no-results container, depending on whether the items are empty.
 */
package ca.cyletra.android.bucket.ui.viewholders.sidescroller;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import ca.cyletra.android.R;
import ca.cyletra.android.bucket.ui.BucketCallbacks;
import ca.cyletra.android.bucket.ui.viewholders.BaseViewHolder;
import ca.cyletra.android.core.GlideApp;
import ca.cyletra.android.data.entities.Bucket;
import ca.cyletra.android.lineup.LineupItem;
import ca.cyletra.android.lineup.LineupItemCardBinder;
import ca.cyletra.android.model.BucketConfiguration;
import ca.cyletra.android.model.Header;
import ca.cyletra.android.ui.NoChangeAnimationsDefaultItemAnimator;
import ca.cyletra.android.utils.TextUtils;
import ca.cyletra.android.utils.ViewUtils;
import ca.cyletra.android.widget.CustomFontTextView;

import java.util.List;

public class SideScrollerViewHolder extends BaseViewHolder {

    /**
     * One adapter exists per holder, so its maximum height and set of holders carry over when this
     * row is rebound to another bucket.
     */
    private final SideScrollerAdapter adapter;
    private final Header header;

    public SideScrollerViewHolder(View itemView,
                                  BucketCallbacks bucketCallbacks,
                                  LineupItemCardBinder cardBinder,
                                  RecyclerView.OnItemTouchListener touchListener,
                                  Header header) {
        super(itemView, bucketCallbacks);
        this.header = header;
        this.adapter = new SideScrollerAdapter(cardBinder);
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_view);
        recyclerView.setItemAnimator(new NoChangeAnimationsDefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The gap comes from a dimension resource and is truncated to whole pixels.
        MarginItemDecoration itemDecoration = new MarginItemDecoration(
                (int) itemView.getResources().getDimension(R.dimen.side_scroller_card_gap)
        );
        // An OnItemTouchListener sees touch events on the inner list before its child cards do.
        recyclerView.addOnItemTouchListener(touchListener);
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void bind(Bucket bucket) {
        super.bind(bucket);
        BucketConfiguration bucketConfiguration = bucket.getConfiguration();
        // The header is drawn only when this row is at position zero and the header has a title;
        // other rows clear the frame.
        FrameLayout frameLayout = itemView.findViewById(R.id.header);
        // When the holder has no position, getAbsoluteAdapterPosition returns NO_POSITION, so the
        // else branch clears the frame.
        if (getAbsoluteAdapterPosition() == 0 && header != null && header.getTitle() != null) {
            createAndAddHeader(itemView, frameLayout, header);
        } else {
            frameLayout.removeAllViews();
        }
        // Both the lineup slug and the aggregate request are read from the configuration's keyed
        // aggregate request. The item list must be non-null because setNoResults calls isEmpty on
        // it.
        adapter.submitList(bucket.getLineupItems(), bucketConfiguration.getKeyedAggregateRequest().getAggregateRequest().getLineupSlug(), bucketConfiguration.getKeyedAggregateRequest().getAggregateRequest(), bucketConfiguration.getTitle(), bucketConfiguration.hideCategoryLabels(), bucketConfiguration.hideLastUpdate());
        setNoResults(bucket.getLineupItems());
    }

    private void setNoResults(List<LineupItem> items) {
        // Exactly one of the list and the no-results container is visible after this call.
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.recycler_view), !items.isEmpty());
        ViewUtils.setVisibleOrGone(itemView.findViewById(R.id.no_results_container), items.isEmpty());
    }

    private void createAndAddHeader(View itemView, FrameLayout frameLayout, Header header) {
        // The frame is cleared first so a rebind never leaves two headers in it.
        frameLayout.removeAllViews();

        View headerView = null;
        if (header != null) {
            // Inflating with a null parent drops the root's XML layout attributes, so the frame's
            // default layout params are applied when the view is added.
            headerView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.view_header_generic, null);
            if (!TextUtils.isEmpty(header.getTitle())) {
                ((CustomFontTextView) headerView.findViewById(R.id.header_title)).setText(header.getTitle());
                // The sponsor container is shown only for a title equal to "Basketball", ignoring
                // case. Because the header is inflated anew on each bind, other titles get the
                // layout's default visibility.
                if (header.getTitle().equalsIgnoreCase("Basketball")) {
                    headerView.findViewById(R.id.basketBallSponsorContainer).setVisibility(View.VISIBLE);
                }
            }
            // The subtitle view is made visible only when there is subtitle text. Otherwise it
            // keeps its layout default.
            if (!TextUtils.isEmpty(header.getSubtitle())) {
                CustomFontTextView customFontTextView = headerView.findViewById(R.id.header_subtitle);
                customFontTextView.setText(header.getSubtitle());
                customFontTextView.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(header.getImage())) {
                headerView.findViewById(R.id.header_image_frame).setVisibility(View.VISIBLE);
                ImageView imageView = headerView.findViewById(R.id.header_image);
                // header.getImage is used as a drawable resource name and looked up at run time.
                // getIdentifier returns 0 when no drawable has that name.
                GlideApp.with(imageView)
                        .load(itemView.getContext().getResources().getIdentifier(header.getImage(), "drawable", itemView.getContext().getPackageName()))
                        .into(imageView);
            }
        }
        // headerView is non-null exactly when header is non-null. The frame is empty after
        // removeAllViews, so the header becomes its only child.
        if (headerView != null) {
            frameLayout.addView(headerView, 0);
        }
    }
}
