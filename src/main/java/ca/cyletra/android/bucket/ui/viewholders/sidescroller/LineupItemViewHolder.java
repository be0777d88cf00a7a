/*
 * Binds one lineup item into a side-scroller card and measures the card's natural height for a
 * shared SideScrollerHeightHack, so sibling cards can be set to one common height. After binding,
 * a posted task adds up the heights and vertical margins of the image, title, last-update and
 * category views and reports the sum. The height owner then calls setHeight back on each holder.
 */
package ca.cyletra.android.bucket.ui.viewholders.sidescroller;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ca.cyletra.aggregate.AggregateRequest;
import ca.cyletra.android.R;
import ca.cyletra.android.bucket.ui.SideScrollerHeightHack;
import ca.cyletra.android.lineup.LineupItem;
import ca.cyletra.android.lineup.LineupItemCardBinder;
import ca.cyletra.android.utils.Flags;

import java.util.Arrays;

public class LineupItemViewHolder extends RecyclerView.ViewHolder {

    private final LineupItemCardBinder cardBinder;
    private final SideScrollerHeightHack sideScrollerHeightHack;

    public LineupItemViewHolder(View itemView,
                                LineupItemCardBinder cardBinder,
                                SideScrollerHeightHack sideScrollerHeightHack) {
        super(itemView);
        this.cardBinder = cardBinder;
        this.sideScrollerHeightHack = sideScrollerHeightHack;
    }

    /**
     * All view population is delegated to the card binder, with a literal true and a trailing null
     * argument. The height measurement is scheduled afterwards so it reads the views filled with
     * the new content.
     */
    public void bind(LineupItem lineupItem, String bucketLineupSlug, AggregateRequest aggregateRequest, String title, boolean hideCategoryLabels, Flags.HolderType holderType, boolean hideLastUpdate) {
        cardBinder.bindCard(itemView,
                lineupItem,
                holderType,
                bucketLineupSlug,
                aggregateRequest,
                title,
                hideCategoryLabels,
                true,
                hideLastUpdate,
                null);
        performHackToAccomodateDynamicHeight();
    }

    private void performHackToAccomodateDynamicHeight() {
        // Posting defers the reading until the queued layout pass has run, so getHeight returns
        // laid-out sizes rather than zero or values left from a previous item.
        itemView.post(() -> {
            int itemHeight = 0;
            // All four ids must exist in the card layout, because a null view would make
            // getHeightIncludingMargin throw. Padding and other children of the card are not
            // counted.
            for (View view : Arrays.<View>asList(itemView
                    .findViewById(R.id.headline_image),
                    itemView.findViewById(R.id.title),
                    itemView.findViewById(R.id.last_update),
                    itemView.findViewById(R.id.category))) {
                itemHeight += getHeightIncludingMargin(view);
            }
            sideScrollerHeightHack.setHeight(itemHeight);
        });
    }

    private int getHeightIncludingMargin(View view) {
        // The cast requires MarginLayoutParams. For example, a view 120 px high with margins 8 and
        // 4 adds 132.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return layoutParams.topMargin + layoutParams.bottomMargin + view.getHeight();
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // An unchanged height returns early, which avoids setLayoutParams and the relayout it
        // requests.
        if (height == layoutParams.height) {
            return;
        }
        layoutParams.height = height;
        itemView.setLayoutParams(layoutParams);
    }
}
