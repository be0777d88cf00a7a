/*
 * Adapts a cursor to a list whose rows can have different view types and need not map one-to-one
 * to cursor rows. Two parallel lists hold, for each list position, the view type and the cursor
 * row it reads. Subclasses fill these lists in setViewTypePosition, with addItem as the helper
 * that appends one entry. getCount, getItemViewType, getItem and getItemId all read through these
 * lists rather than through the cursor directly. swapCursor rebuilds the lists when a new cursor
 * arrives and empties them when the cursor is removed.
 */
package ca.cyletra.android.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

import ca.cyletra.logging.Logger;

import java.util.ArrayList;

import org.koin.java.KoinJavaComponent;

/**
 * A cursor adapter that supports multiple item view types
 */

public abstract class MultiViewTypeAdapter extends CursorAdapter {

    private static final String TAG = MultiViewTypeAdapter.class.getSimpleName();

    protected int mPosition;
    protected LayoutInflater mInflater;
    /**
     * Indexed by list position; it stays the same length as mPosCursorPos because addItem and
     * clearItems change both lists together.
     */
    protected ArrayList<Integer> mPosViewType = new ArrayList<Integer>();
    protected ArrayList<Integer> mPosCursorPos = new ArrayList<Integer>();
    protected int mLayoutRes;
    protected int mViewType;
    private final Logger logger = KoinJavaComponent.get(Logger.class);

    public MultiViewTypeAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract int getViewTypeCount();

    public abstract void setViewTypePosition(Cursor cursor);

    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);

    @Override
    public int getItemViewType(int position) {
        // Throws IndexOutOfBoundsException for a position that was not added through addItem.
        return mPosViewType.get(position);
    }

    public int getCount() {
        // The count is the number of mapped positions, not the cursor's row count.
        return mPosViewType.size();
    }

    @Override
    public Object getItem(int position) {
        if (mDataValid && mCursor != null && !mCursor.isClosed()) {
            // Returns the shared cursor moved to the mapped row, so callers must read from it
            // before another position moves it.
            mCursor.moveToPosition(mPosCursorPos.get(position));
            return mCursor;
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        try {
            if (mDataValid && mCursor != null && !mCursor.isClosed()) {
                // A mapped row outside the cursor's range makes moveToPosition return false, and
                // the id becomes 0.
                if (mCursor.moveToPosition(mPosCursorPos.get(position))) {
                    return mCursor.getLong(mRowIDColumn);
                } else {
                    return 0;
                }
            } else {
                return 0;
            }
        } catch (IllegalStateException e) {
           // An illegal cursor state during the move is logged and reported as id 0 instead of
           // propagating.
           logger.e(TAG, "Attempt to move cursor to get itemId " + mCursor, e);
           return 0;
        }
    }

    // Swaps in a new cursor, rebuilds the view type positions and returns the old cursor
    public Cursor swapCursor(Cursor newCursor) {
        // Swapping in the current cursor again returns null rather than the current cursor, and
        // changes nothing.
        if (newCursor == mCursor) {
            return null;
        }
        Cursor oldCursor = mCursor;
        if (oldCursor != null) {
            if (mChangeObserver != null) oldCursor.unregisterContentObserver(mChangeObserver);
            if (mDataSetObserver != null) oldCursor.unregisterDataSetObserver(mDataSetObserver);
        }
        mCursor = newCursor;
        if (newCursor != null) {
            if (mChangeObserver != null) newCursor.registerContentObserver(mChangeObserver);
            if (mDataSetObserver != null) newCursor.registerDataSetObserver(mDataSetObserver);
            // Throws IllegalArgumentException if the new cursor has no _id column.
            mRowIDColumn = newCursor.getColumnIndexOrThrow("_id");
            mDataValid = true;
            // notify the observers about the new cursor
            setViewTypePosition(mCursor);
            // The position lists are built from the new cursor before observers are told, so a
            // refreshed list reads the new mapping.
            notifyDataSetChanged();
        } else {
            mRowIDColumn = -1;
            mDataValid = false;
            // Clearing the lists makes getCount report zero once no cursor is set.
            clearItems();
            // notify the observers about the lack of a data set
            notifyDataSetInvalidated();
        }
        return oldCursor;
    }

    public int addItem(int viewType, int pos) {
        mPosViewType.add(viewType);
        mPosCursorPos.add(pos);
        notifyDataSetChanged();
        // Returns the new item's list position, which is one less than the new count.
        return mPosViewType.size() - 1;
    }

    public void clearItems() {
        mPosViewType.clear();
        mPosCursorPos.clear();
    }
}
