/*
 * Gives each card after the first a left offset equal to the margin, which the list adds as space
 * before that card; the top, right and bottom offsets stay zero.
 */
package ca.cyletra.android.bucket.ui.viewholders.sidescroller;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts a gap of the given size in pixels between neighbouring cards of a horizontal list; the
 * first card gets no leading gap.
 */
public class MarginItemDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginItemDecoration(int margin) {
        this.margin = margin;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Position 0 gets no gap, and neither does a view with no adapter position (NO_POSITION,
        // -1).
        if (position > 0) {
            outRect.left = margin;
        }
    }
}
