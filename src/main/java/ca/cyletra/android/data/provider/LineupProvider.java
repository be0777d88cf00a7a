/*
 * Serves the lineup table as a content provider, turning each registered URI pattern into a
 * SelectionBuilder filter on lineup id (data1), item id (data3) or source id (data6). query adds a
 * case that groups the elements URI by data2, and passes other URIs to the base provider.
 * bulkInsert writes all rows in one transaction with insertOrUpdate. For item types the contract
 * marks as offline-capable, it first sets each row's offline flag from whether the same item is
 * already in the "saved" lineup. URIs that match no pattern make buildSelectionBuilder throw
 * UnsupportedOperationException.
 */
package ca.cyletra.android.data.provider;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.db.LineupDatabase;
import ca.cyletra.android.utils.SelectionBuilder;

/**
 * Content Provider
 *
 */
public class LineupProvider extends BaseProvider {

    private static final String TAG = "LineupProvider";
    
    /**
     * Match codes from sUriMatcher; buildSelectionBuilder switches on them, so each must stay
     * distinct within this provider.
     */
    private static final int LINEUPS = 100;
    private static final int LINEUP_ID = 101;
    private static final int LINEUP_ITEM_ID = 110;
    private static final int LINEUP_ID_ITEM_ID = 120;
    private static final int LINEUP_ID_SOURCE_ID = 130;
    private static final int LINEUPS_NOT = 140;
    private static final int LINEUP_ELEMENTS = 150;
    private static final int LINEUP_SOURCE_ID = 160;

    /**
     * Build the URI Matcher
     */
    static {
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup", LINEUPS);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup/lineup/*", LINEUP_ID);
        // Category URIs share the LINEUP_ID code, so they get the same data1 filter as a lineup
        // id.
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup/category/*", LINEUP_ID);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup/item/*", LINEUP_ITEM_ID);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup/source_id/*", LINEUP_SOURCE_ID);
        // These two-wildcard patterns combine a lineup id with an item id or a source id in one
        // AND filter.
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup/lineup_id_item_id/*/*", LINEUP_ID_ITEM_ID);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup/lineup_id_source_id/*/*", LINEUP_ID_SOURCE_ID);
        // Matches every lineup row whose data1 differs from the given id.
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup/lineup_ids_not/*", LINEUPS_NOT);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.lineup", "lineup/elements/*", LINEUP_ELEMENTS);
    }

    @Override
    protected SQLiteOpenHelper sqLiteOpenHelper() {
        return new LineupDatabase(getContext());
    }

    /**
     * For an unmatched URI, the builder call below throws before either branch runs.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mDbOpenHelper.getReadableDatabase();
        final int match = sUriMatcher.match(uri);
        SelectionBuilder builder = buildSelectionBuilder(uri);
        Cursor c;
        switch (match) {
            case LINEUP_ELEMENTS: // grouped by data2
                // GROUP BY data2 collapses this lineup's rows to one per distinct data2 value;
                // with no aggregate, SQLite takes the other columns from one row of each group.
                c = builder.where(selection, selectionArgs)
                        .query(db, projection, "data2", null, sortOrder, null);
                // The cursor watches the plain lineup-id URI, so a change notified on that lineup
                // also refreshes this grouped view.
                Uri elementsUri = LineupContract.Lineup.buildLineupUri(LineupContract.Lineup.getLineupId(uri));
                c.setNotificationUri(getContext().getContentResolver(), elementsUri);
                return c;
            default:
                // find item in the local database and return cursor
                return super.query(uri, projection, selection, selectionArgs, sortOrder);
        }
    }

    /**
     * Every row goes through the URI's builder, so the target URI decides the table and the match
     * code.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelectionBuilder(uri);
        // A second builder is reused for the per-row saved-lineup lookup; checkForOffline resets
        // it each time so filters do not pile up.
        SelectionBuilder ssr = new SelectionBuilder();
        db.beginTransaction();
        boolean hasOfflineSupport = false;
        try {
            for (ContentValues value : values) {
                // Recomputed for each row from its type in data4; rows of other types keep
                // whatever offline value the caller supplied.
                hasOfflineSupport = LineupContract.Lineup.checkIfOfflineSupported(value.getAsString("data4"));
                if(hasOfflineSupport) {
                    checkForOffline(db, ssr, value);
                }
                builder.insertOrUpdate(db, value);
            }
            db.setTransactionSuccessful();
            // Returns the input row count, e.g. 3 for a three-element array, whether each row was
            // inserted or updated.
            final int count = values.length;
            notifyChange(uri);
            return count;
        } finally {
            // An exception skips setTransactionSuccessful, so endTransaction rolls back the whole
            // batch and notifyChange is never reached.
            db.endTransaction();
        }
    }

    /**
     * Each case returns a fresh builder on the lineup table; the multi-key cases bind their
     * arguments in the same order as the placeholders.
     */
    @Override
    protected SelectionBuilder buildSelectionBuilder(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = sUriMatcher.match(uri);
        switch(match) {
            case LINEUPS:
                return builder.table("lineup");
            case LINEUP_ID:
            case LINEUP_ELEMENTS:
                final String lineupId = LineupContract.Lineup.getLineupId(uri);
                return builder.table("lineup")
                        .where("data1" + "=?", lineupId);
            case LINEUP_ITEM_ID:
                final String itemId = LineupContract.Lineup.getLineupItemId(uri);
                return builder.table("lineup")
                        .where("data3" + "=?", itemId);
            case LINEUP_SOURCE_ID:
                final String sourceId = LineupContract.Lineup.getLineupItemId(uri);
                return builder.table("lineup")
                        .where("data6" + "=?", sourceId);
            case LINEUP_ID_ITEM_ID:
                final String lineupId_ = LineupContract.Lineup.getLineupId(uri);
                final String itemId_ = LineupContract.Lineup.getItemIdForLineupId(uri);
                return builder.table("lineup")
                        .where("data1" + "=? AND " + "data3" + "=?", lineupId_, itemId_);
            case LINEUP_ID_SOURCE_ID:
                final String lineupId__ = LineupContract.Lineup.getLineupId(uri);
                final String sourceId_ = LineupContract.Lineup.getSourceIdForLineupId(uri);
                return builder.table("lineup")
                        .where("data1" + "=? AND " + "data6" + "=?", lineupId__, sourceId_);
            case LINEUPS_NOT:
                final String lineupId_not = LineupContract.Lineup.getLineupId(uri);
                return builder.table("lineup")
                        .where("data1" + "!=?", lineupId_not);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Writes offline 1 into the incoming values when the "saved" lineup already holds a row with
     * the same data3, else 0, changing the caller's ContentValues before they are stored. Example:
     * if item 42 is saved, a row for lineup "top" with data3 42 is stored with offline 1.
     */
    private void checkForOffline(final SQLiteDatabase db, SelectionBuilder ssr, ContentValues cv){
        ssr.reset();
        String id = "saved";
        ssr.table("lineup")
                .where("data1" + "=? AND " + "data3" + "=?",
                        id,
                        cv.getAsString("data3"));
        // Only the row count is used; the projected column is never read.
        Cursor cursor = ssr.query(db, new String[]{"offline"}, null);
        if(cursor != null && cursor.getCount() > 0) {
            cv.put("offline", 1);
        } else {
            cv.put("offline", 0);
        }
        if(cursor != null) {
            cursor.close();
        }
    }

    /**
     * Returns the content-provider-style MIME type of this provider.
     */
    @Override
    protected String type(Uri uri) {
        // The same dir type is reported for every URI, including the single-item patterns.
        return "vnd.android.cursor.dir/vnd.ca.cbc.android.sports.provider.lineup.lineup";
    }
}
