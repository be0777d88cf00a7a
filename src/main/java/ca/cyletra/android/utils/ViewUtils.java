package ca.cyletra.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ca.cyletra.android.R;

/**
 * Stateless view helpers; the private constructor keeps the class from being instantiated.
 */
public final class ViewUtils {
    private ViewUtils() {
        // prevent instantiation
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline. For example, at 480 dpi the factor is 3, so
     * 16 dp becomes 48 px.
     */
    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Inverse of convertDpToPixel. At 480 dpi, 48 px becomes 16 dp.
     */
    public static float convertPixelsToDp(float px, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return px / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    public static void setVisibleOrGone(final View view, boolean visible) {
        setVisibility(view, visible, View.GONE);
    }

    public static void setVisibleOrInvisible(final View view, boolean visible) {
        setVisibility(view, visible, View.INVISIBLE);
    }

    /**
     * A null view is ignored. setVisibility is only called when the state actually changes, so
     * repeated calls with the same value do nothing.
     */
    private static void setVisibility(final View view, boolean visible, int visibleStateForInvisible) {
        if (view == null) {
            return;
        }

        if (visible) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            if (view.getVisibility() != visibleStateForInvisible) {
                view.setVisibility(visibleStateForInvisible);
            }
        }
    }

    /**
     * Enlarge the touchable area of a view when it is smaller than minSpace.
     * The missing width and height are added on each side of the view's hit
     * rectangle, and the result is set as a touch delegate on the view's parent.
     *
     * @param parentView unused
     * @param touchableItem the view item to modify the area of
     * @param minSpace the minimum dimension required
     */
    public static void changeTouchableAreaOfView(final View parentView,
                                                 final View touchableItem,
                                                 final int minSpace) {
        // The delegate must be installed on the parent, because a TouchDelegate only receives
        // touches that land inside the view that owns it.
        View parent = (View) touchableItem.getParent();
        // Posted so the hit rect and size are read after layout. Before layout, width and height
        // can still be 0.
        parent.post(() -> {
            Rect touchableArea = new Rect();
            touchableItem.getHitRect(touchableArea);
            // The shortfall is added on both sides, so the final area is larger than minSpace. For
            // example, with minSpace 48 and width 30, 18 is added left and right, giving 66 in
            // total.
            int xPadding = minSpace - touchableItem.getWidth();
            int yPadding = minSpace - touchableItem.getHeight();
            touchableArea.top -= (yPadding > 0) ? yPadding : 0;
            touchableArea.bottom += (yPadding > 0) ? yPadding : 0;
            touchableArea.left -= (xPadding > 0) ? xPadding : 0;
            touchableArea.right += (xPadding > 0) ? xPadding : 0;
            // Each call replaces any delegate already set on the parent, so only one enlarged
            // child per parent takes effect.
            parent.setTouchDelegate(new TouchDelegate(touchableArea, touchableItem));
        });
    }

    /**
     * Retrieves a descriptive phrase to describe the checked state of the check box for use in talkback.
     * @param text the text associated to the check box
     * @param checkBox the check box to read the state of
     * @return A phrase describing the state of the check box, with the parts separated by commas
     */
    @NonNull
    public static String getContentDescriptionForCheckBox(@NonNull String text, @NonNull CheckBox checkBox) {
        Context context = checkBox.getContext().getApplicationContext();
        String checked = checkBox.isChecked() ? context.getString(R.string.checked) : context.getString(R.string.unchecked);
        // The commas make the screen reader pause between the label, the state and the word for
        // the control.
        return text + "," + checked + "," + context.getString(R.string.checkbox);
    }

    @ColorInt
    public static int getThemedColor(final Context context, final int attributeColor) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        // Passing true resolves references, so data holds the final colour value. If the attribute
        // is not in the theme, the fresh TypedValue keeps its default data of 0.
        theme.resolveAttribute(attributeColor, typedValue, true);
        return typedValue.data;
    }

    public static int getThemedResource(final Context context, final int attribute) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attribute, typedValue, true);
        // Returns 0 when the attribute does not resolve to a resource.
        return typedValue.resourceId;
    }

    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * Get the first visible index for a linear layout manager.
     *
     * Note: This method does not consider top decoration offsets
     * when deciding the visible position.
     *
     * @param layoutManager
     * @return the first visible index if found. Otherwise RecyclerView#NO_POSITION
     */
    public static int getFirstVisibleItemIndex(LinearLayoutManager layoutManager) {
        // Prefers an item that is fully on screen. If none is fully visible, for example one tall
        // item, it falls back to the first partially visible one.
        return layoutManager.findFirstCompletelyVisibleItemPosition() == RecyclerView.NO_POSITION
                ? layoutManager.findFirstVisibleItemPosition() : layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    /**
     * Get the first visible index for a recycler view layout manager.
     *
     * @param layoutManager
     * @return the first visible index if found. Otherwise RecyclerView#NO_POSITION
     */
    public static int getFirstVisibleItemIndex(RecyclerView.LayoutManager layoutManager) {
        // Any other layout manager type yields NO_POSITION.
        if (layoutManager instanceof LinearLayoutManager) {
            return getFirstVisibleItemIndex((LinearLayoutManager) layoutManager);
        }

        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return getFirstVisibleItemIndex((StaggeredGridLayoutManager) layoutManager);
        }

        return RecyclerView.NO_POSITION;
    }

    /**
     * Get the first visible index for a staggered grid layout manager.
     *
     * @param layoutManager
     * @return the first visible index if found. Otherwise RecyclerView#NO_POSITION
     */
    public static int getFirstVisibleItemIndex(StaggeredGridLayoutManager layoutManager) {
        // Each span reports its own position. Taking the larger of the two minimums favours the
        // fully visible result when both exist. Either result may be NO_POSITION (-1), which max
        // discards in favour of the other.
        return Math.max(
                getMinPositiveInArray(layoutManager.findFirstCompletelyVisibleItemPositions(null)),
                getMinPositiveInArray(layoutManager.findFirstVisibleItemPositions(null))
        );
    }

    /**
     * Finds the minimum positive integer in an int[]
     * Negative values are ignored.
     *
     * @param positions array of positive integers or RecyclerView#NO_POSITION (-1)
     * @return the smallest positive value in the array if found. Otherwise RecyclerView#NO_POSITION
     */
    public static int getMinPositiveInArray(int[] positions) {
        if (positions == null || positions.length == 0) {
            return RecyclerView.NO_POSITION;
        }

        // The first element seeds the result even if it is negative. The firstVisiblePosition < 0
        // test lets the first non-negative value replace it, so {-1, 5, 3} gives 3. An array of
        // only negatives returns its first element.
        int firstVisiblePosition = positions[0];
        for (int i = 1; i < positions.length; i++) {
            if (positions[i] >= 0 && (positions[i] < firstVisiblePosition || firstVisiblePosition < 0)) {
                firstVisiblePosition = positions[i];
            }
        }

        return firstVisiblePosition;
    }

    public static void notImportantForAccessibility(View view) {
        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
    }

    /**
     * Gets the activity context from a view context
     * See {@link android.view.ContextThemeWrapper} for why we need to unwrap the contexts
     *
     * @param view the view to get the context of
     * @return the activity context or null if the activity context can not be found
     */
    @Nullable
    public static Activity getActivity(@Nullable View view) {
        if (view != null) {
            Context context = view.getContext();
            // Walks down the wrapper chain, because a view's context can be a theme wrapper around
            // the activity. Stops at the first Activity found, or at a context that is not a
            // wrapper.
            while (context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity)context;
                }
                context = ((ContextWrapper)context).getBaseContext();
            }
        }
        return null;
    }
}
