/*
 * Saves, unsaves and clears cached lineup items through the content provider in response to CRUD
 * requests. processUpdate reads a numeric action from the extras and routes it to create, delete
 * or safeCacheClear, each returning whether the request was acted on. Saving copies an item's
 * cached row into the "saved" lineup and flags the original as offline, while unsaving deletes the
 * saved copy and clears the flag, so the two rows are kept in step. A saved story also triggers a
 * fetch of its full content through the injected DataFetcher.
 */
package ca.cyletra.android.data.helper;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import ca.cyletra.android.data.contract.LineupContract;
import ca.cyletra.android.data.service.DataFetcher;
import ca.cyletra.android.utils.LogUtils;

import java.util.List;

/*
 * This helper class is used to support the interaction between the UI and the 'items' content
 * provider on CRUD events.
 */
@Deprecated
public class ItemHelper extends BaseHelper {
    private static final String TAG = ItemHelper.class.getSimpleName();

    //URI Access
    public static String getId(Uri dataUri) {
        List<String> pathSegments = dataUri.getPathSegments();
        return pathSegments.get(1);
    }

    @NonNull
    private final DataFetcher dataFetcher;

    public ItemHelper(@NonNull Context context, @NonNull DataFetcher dataFetcher) {
        super(context);
        this.dataFetcher = dataFetcher;
    }

    @Override
    public void processUpdateAsync(@NonNull Uri dataUri, @NonNull Bundle extras) {
    }

    @Override
    public boolean processUpdate(@NonNull Uri dataUri, @NonNull Bundle extras) {
        if (extras != null) {
            // A missing action key reads as 0 and falls to the default, so the request reports
            // false; 1 saves, 4 unsaves and 5 clears.
            switch (extras.getInt("key_crud_action")) {
                case 1: { // insert
                    return create(dataUri, extras);
                }
                case 4: { // delete
                    return delete(dataUri, extras);
                }
                case 5: { // purge
                    return safeCacheClear();
                }
                default:
                    return false;
            }
        }

        return false;
    }

    /**
     * Returns false when the item is missing or already flagged offline, so saving twice does not
     * create a second saved copy.
     */
    private boolean create(Uri dataUri, Bundle extras) {
        ContentResolver cr = mContext.getContentResolver();
        Uri itemUri = LineupContract.Lineup.buildLineupItemUri(getId(dataUri));

        LogUtils.LOGI(TAG, "dataUri: " + itemUri.toString());

        // The cursor is closed before each return.
        Cursor cursor = cr.query(itemUri, LineupContract.Lineup.PROJ, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            int bOffline = cursor.getInt(cursor.getColumnIndexOrThrow("offline"));
            if (bOffline == 0) {
                ContentValues cv = new ContentValues();
                DatabaseUtils.cursorRowToContentValues(cursor, cv);

                //Write entry to 'Saved Items' lineup database
                //Id is not needed for saved item
                cv.remove("_id");

                //Add extra fields required to filter it into the saved item lineup
                cv.put("data1", "saved");
                // The source id stored here is the same value delete later uses to find and remove
                // the saved copy.
                cv.put("data3", extras.getString("key_source_id"));
                //Mark this item in the lineup as being saved offline
                cv.put("offline", 1);

                LogUtils.LOGI(TAG, cv.toString());

                cr.insert(LineupContract.Lineup.CONTENT_URI, cv);

                //Mark this item in the lineup as being saved offline
                cv = new ContentValues();
                cv.put("offline", 1);

                // Flagging the original row is what makes a later save of the same item return
                // false.
                cr.update(itemUri, cv, null, null);
                cr.notifyChange(LineupContract.Lineup.CONTENT_URI, null);

                //If the item is a story, fetch its full content
                String structure = cursor.getString(cursor.getColumnIndexOrThrow("data4"));
                // Only rows whose structure column reads "story" get a follow-up fetch, keyed by
                // the guid held in data6.
                if (structure != null && structure.equals("story")) {
                    String guid = cursor.getString(cursor.getColumnIndexOrThrow("data6"));
                    Uri storyUri = PolopolyHelper.buildDataUri("story", guid);

                    Bundle bundle = new Bundle();
                    bundle.putString("key_data_uri", storyUri.toString());
                    dataFetcher.handleBundle(bundle);
                }

                cursor.close();
                return true;
            }
        }
        if (cursor != null) cursor.close();
        return false;
    }

    /**
     * The cached item's offline flag is cleared only when at least one saved row was deleted, so
     * unsaving an item that was never saved returns false and changes nothing.
     */
    private boolean delete(Uri dataUri, Bundle extras) {
        ContentResolver cr = mContext.getContentResolver();
        Uri savedUri = LineupContract.Lineup.buildLineupIdItemIdUri("saved", extras.getString("key_source_id"));
        Uri itemUri = LineupContract.Lineup.buildLineupItemUri(getId(dataUri));

        int rows = cr.delete(savedUri, null, null);
        if (rows > 0) {
            //Update item within cache
            ContentValues cv = new ContentValues();
            cv.put("offline", 0);

            cr.update(itemUri, cv, null, null);
            cr.notifyChange(LineupContract.Lineup.CONTENT_URI, null);
            return true;
        }
        return false;
    }

    /**
     * Deletes through the lineup URI built from "saved" by buildLineupIdNotUri and returns true
     * whatever the row count, including zero.
     */
    private boolean safeCacheClear() {
        final ContentResolver cr = mContext.getContentResolver();
        int rows = cr.delete(LineupContract.Lineup.buildLineupIdNotUri("saved"), null, null);

        LogUtils.LOGI(TAG, "safeCacheClear() rows:" + rows);
        return true;
    }

    //Support methods
    public Cursor querySavedItems() {
        final ContentResolver cr = mContext.getContentResolver();
        Uri queryUri = LineupContract.Lineup.buildLineupUri("saved");

        return cr.query(queryUri, null, null, null, null);
    }

}
