/*
 * Saves and unsaves stories for offline reading, and clears cached stories, all through the
 * ContentResolver. processUpdate dispatches on the key_crud_action int in the extras. create
 * copies a story's fields into a lineup row whose lineup id is "saved" and flags the story
 * offline, delete reverses both, and the safe cache clear drops stories that are not saved. That
 * "saved" lineup row is state shared with other code: create writes it, delete removes it by
 * lineup id and source id, and LineupProvider checks it when it sets the offline flag of incoming
 * lineup rows.
 */
package ca.cyletra.android.data.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.contract.StoryContract;
import ca.cyletra.android.utils.Constants;
import ca.cyletra.android.utils.LogUtils;

import java.io.IOException;

public class StoryHelper extends BaseHelper {

    private static final String TAG = "StoryHelper";

    /**
     * getId reads path segment index 1, so the two agree only when the base content URI has
     * exactly one path segment before the appended id.
     */
    public static Uri buildStoryUri(String id) {
        return Constants.CONTENT_URI_STORYHELPER.buildUpon().appendPath(id).build();
    }

    /**
     * Returns the second path segment, and throws IndexOutOfBoundsException when the URI has fewer
     * than two segments.
     */
    public static String getId(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    public StoryHelper(Context context) {
        super(context);
    }

    @Override
    public boolean processUpdate(final Uri uri, Bundle extras) throws IOException {
        boolean retVal = false;
        // Any other action value leaves data untouched and returns false; a missing key reads as 0
        // and also falls through.
        switch(extras.getInt("key_crud_action")) {
            case 1: // create
                retVal = create(uri, extras);
                break;
            case 4: // delete
                retVal = delete(uri, extras);
                break;
            case 5: // safe cache clear
                retVal = safeCacheClear();
                break;
        }
        return retVal;
    }

    @Override
    public void processUpdateAsync(Uri uri, Bundle extras) {}

    private boolean create(Uri uri, Bundle extras) {
        LogUtils.LOGI(TAG, "create(...) uri= " + uri.toString() + " extras= " + extras.toString());
        boolean retVal = false;
        final ContentResolver cr = mContext.getContentResolver();
        String id = getId(uri);
        Uri storyUri = StoryContract.Story.buildStoryUri(id);
        // The loop treats each returned row as one name/value pair in data2/data3, and reads
        // title, url and summary only from the first row.
        Cursor cursor = cr.query(storyUri, new String[]{
                "_id",
                "data2",
                "data3",
                "sh_title",
                "sh_url",
                "sh_summary"}, null, null, null);
        // A null or empty cursor means the story is not stored locally, so nothing is inserted or
        // updated and create returns false.
        if (cursor != null && cursor.getCount() > 0) {
            retVal = true;
            /* On create insert story to lineup table and update story table */
            ContentValues lVals = new ContentValues();
            int nameIndex = cursor.getColumnIndex("data2");
            int valueIndex = cursor.getColumnIndex("data3");
            // The cursor starts before row 0, so the first moveToNext lands on row 0, where
            // isFirst is true and the shared title, url and summary are copied once.
            while (cursor.moveToNext()) {
                if (cursor.isFirst()) {
                    lVals.put("sh_title", 
                            cursor.getString(cursor.getColumnIndexOrThrow("sh_title")));
                    lVals.put("sh_url", 
                            cursor.getString(cursor.getColumnIndexOrThrow("sh_url")));
                    lVals.put("sh_summary",
                            cursor.getString(cursor.getColumnIndexOrThrow("sh_summary")));
                }

                String metaName = cursor.getString(nameIndex);
                String metaValue = cursor.getString(valueIndex);
                // Rows with a null name are skipped, and names other than headline and lastupdate
                // are ignored; a later row with the same name overwrites the earlier value.
                if (metaName != null) {
                    if (metaName.equals("headline")) {
                        lVals.put("data7", metaValue);
                    } else if (metaName.equals("lastupdate")) {
                        lVals.put("data14", metaValue);
                    }
                }
            }
            // Item id (data3) and source id (data6) both get the story id, and data1 = "saved"
            // puts the row in the lineup that delete and LineupProvider's offline check look up.
            lVals.put("data3", id);
            lVals.put("data5", "Polopoly");
            lVals.put("data6", id);
            lVals.put("data4", "story");
            lVals.put("offline", 1);
            lVals.put("data1", "saved");
            // The insert result is not checked, so create still returns true once story rows were
            // found.
            cr.insert(LineupContract.Lineup.CONTENT_URI, lVals);

            // Flag 1 is what StoryProvider's offline filter selects and its not_offline filter
            // excludes.
            ContentValues sVals = new ContentValues();
            sVals.put("offline", 1);
            int rows = cr.update(storyUri, sVals, null, null);
            LogUtils.LOGI(TAG, "rows updated = " + rows);
        }
        // Closed on both branches, including when the query found no rows.
        if (cursor != null) {
            cursor.close();
        }
        return retVal;
    }
    
    /**
     * The story is unflagged first and unconditionally, even when no saved lineup row exists; the
     * return value depends only on the lineup delete.
     */
    private boolean delete(Uri uri, Bundle extras) {
        boolean retVal = false;
        final ContentResolver cr = mContext.getContentResolver();
        String id = getId(uri);

        Uri storyUri = StoryContract.Story.buildStoryUri(id);
        ContentValues sVals = new ContentValues();
        sVals.put("offline", 0);
        cr.update(storyUri, sVals, null, null);

        // Targets the "saved" lineup row whose source id is this story id, as create writes it.
        Uri lineupUri = LineupContract.Lineup.buildLineupIdSourceIdUri("saved", id);
        int rows = cr.delete(lineupUri, null, null);
        // Only when a saved row was removed are the other lineup rows for this source id
        // unflagged, and observers of the base lineup URI notified.
        if (rows > 0) {
            retVal = true;
            lineupUri = LineupContract.Lineup.buildLineupSourceUri(id);
            ContentValues lVals = new ContentValues();
            lVals.put("offline", 0);
            cr.update(lineupUri, lVals, null, null);
            cr.notifyChange(LineupContract.Lineup.CONTENT_URI, null);
        }

        return retVal;
    }
    
    /**
     * Returns true whatever the delete count, including zero rows.
     */
    private boolean safeCacheClear() {
        final ContentResolver cr = mContext.getContentResolver();
        
        int rows = cr.delete(StoryContract.Story.buildStoriesNotSavedUri(), null, null);
        LogUtils.LOGI(TAG, "safeCacheClear() rows:" + rows);
        return true;
    }

    /**
     * Maps the flag to 1 or 0 and returns the number of story rows updated, which is 0 when no row
     * has that id.
     */
    public int updateOfflineState(String storyId, boolean isOffline){
        final ContentResolver cr = mContext.getContentResolver();

        Uri uri = StoryContract.Story.buildStoryUri(storyId);
        ContentValues cVals = new ContentValues();
        cVals.put("offline", isOffline ? 1 : 0);

        return cr.update(uri, cVals, null, null);
    }

    /**
     * The caller owns the returned cursor and must close it; ContentResolver.query may also return
     * null.
     */
    public Cursor queryOfflineStories(){
        final ContentResolver cr = mContext.getContentResolver();
        Uri uri = StoryContract.Story.buildStoriesSavedUri();
        return cr.query(uri, null, null, null, null);
    }
}
