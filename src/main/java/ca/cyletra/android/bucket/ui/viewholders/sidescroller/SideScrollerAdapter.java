/*
 * Feeds lineup items to a horizontal list of LineupItemViewHolder cards and acts as their
 * SideScrollerHeightHack, so the tallest reported card sets the height of every bound card. The
 * settings given to submitList are stored in fields and passed to each holder when it is bound.
 * Every bound holder is remembered through a weak reference so that setHeight can resize the ones
 * still alive.
 */
package ca.cyletra.android.bucket.ui.viewholders.sidescroller;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;

import ca.cyletra.aggregate.AggregateRequest;
import ca.cyletra.android.R;
import ca.cyletra.android.bucket.ui.SideScrollerHeightHack;
import ca.cyletra.android.lineup.LineupItem;
import ca.cyletra.android.lineup.LineupItemCardBinder;
import ca.cyletra.android.lineup.LineupItemDiffCallback;
import ca.cyletra.android.utils.Flags;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

public class SideScrollerAdapter extends ListAdapter<LineupItem, LineupItemViewHolder> implements SideScrollerHeightHack {

    private final LineupItemCardBinder cardBinder;
    /**
     * WeakReference compares by identity, so each bind adds a new entry even for a holder already
     * present. Repeated setHeight calls with the same value are then stopped by the holder's own
     * equality check.
     */
    private Set<WeakReference<LineupItemViewHolder>> lineupItemViewHolders = new HashSet<>();
    private String lineupSlug;
    private String title;
    /**
     * Holds the largest height reported so far. It is never reset, even when a new list is
     * submitted.
     */
    private int maxHeight;
    private AggregateRequest aggregateRequest;
    private boolean hideCategoryLabels;
    private boolean hideLastUpdate;

    public SideScrollerAdapter(LineupItemCardBinder cardBinder) {
        // ListAdapter uses this Koin-provided diff callback to compare old and new item lists.
        super(KoinJavaComponent.get(LineupItemDiffCallback.class));
        this.cardBinder = cardBinder;
    }

    @NonNull
    @Override
    public LineupItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bucket_simple_side_scroller_card,
                        parent,
                        false);
        // The adapter passes itself in as the height hack, so every holder reports to this one
        // adapter.
        return new LineupItemViewHolder(view, cardBinder, this);
    }

    @Override
    public void onBindViewHolder(@NonNull LineupItemViewHolder holder, int position) {
        // The holder is registered before bind, so it is already in the set when its posted
        // measurement calls setHeight.
        lineupItemViewHolders.add(new WeakReference<>(holder));
        holder.bind(getItem(position), lineupSlug, aggregateRequest, title, hideCategoryLabels, Flags.HolderType.SIDE_SCROLLER_SMALL_CARD, hideLastUpdate);
    }

    /**
     * Fields are assigned before super.submitList so holders bound from the new list get the new
     * slug, title and flags. Null Boolean flags become false through Boolean.TRUE.equals.
     */
    public void submitList(List<LineupItem> list, String slug, AggregateRequest aggregateRequest, String title, Boolean hideCategoryLabels, Boolean hideLastUpdate) {
        this.lineupSlug = slug;
        this.title = title;
        this.aggregateRequest = aggregateRequest;
        this.hideCategoryLabels = Boolean.TRUE.equals(hideCategoryLabels);
        this.hideLastUpdate = Boolean.TRUE.equals(hideLastUpdate);
        super.submitList(list);
    }

    @Override
    public void setHeight(int height) {
        // Example: reports of 180 and then 150 leave maxHeight at 180, so every live card is set
        // to 180 and shorter cards are stretched.
        maxHeight = Math.max(height, maxHeight);
        for (WeakReference<LineupItemViewHolder> vh : lineupItemViewHolders) {
            LineupItemViewHolder theItem = vh.get();
            if (theItem != null) {
                theItem.setHeight(maxHeight);
            }
        }
    }
}
