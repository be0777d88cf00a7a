/*
 * Serves the story table through the base provider. Each registered URI becomes a SelectionBuilder
 * filter by story id (data1), by offline flag, or by story id paired with an embedded document id
 * (data8) or card id (data6). bulkInsert writes a batch in one transaction and stamps every row
 * with a single offline flag. That flag comes from the content-state record for the first row's
 * story id, fetched through Koin, so a batch is treated as one story.
 */
package ca.cyletra.android.data.provider;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.data.contract.StoryContract;
import ca.cyletra.android.data.db.ContentStateDao;
import ca.cyletra.android.data.db.StoryDatabase;
import ca.cyletra.android.data.entities.ContentState;
import ca.cyletra.android.utils.SelectionBuilder;

import org.koin.java.KoinJavaComponent;

/**
 * Local Database -> SELECT, UPDATE, DELETE
 *
 */
public class StoryProvider extends BaseProvider {

    private static final String TAG = "StoryProvider";
    
    private static final int STORIES = 100;
    private static final int STORY_ID = 110;
    private static final int STORIES_NOT_OFFLINE = 120;
    private static final int DOCUMENT_CLOUD_NUMBER = 130;
    private static final int CARD_CAROUSEL_ID = 140;
    private static final int STORIES_OFFLINE = 150;

    /**
     * Build the URI Matcher
     */
    static {
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.story", "story", STORIES);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.story", "story" + "/id/*", STORY_ID);
        // not_offline and offline split rows on the value 1; a row whose flag is null matches
        // neither, since a comparison with NULL is not true in SQL.
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.story", "story" + "/not_offline", STORIES_NOT_OFFLINE);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.story", "story" + "/offline", STORIES_OFFLINE);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.story", "story" + "/id/*/document_cloud_id/*", DOCUMENT_CLOUD_NUMBER);
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.story", "story" + "/id/*/card_carousel_id/*", CARD_CAROUSEL_ID);
    }

    @Override
    protected SQLiteOpenHelper sqLiteOpenHelper() {
        return new StoryDatabase(getContext());
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelectionBuilder(uri);
        db.beginTransaction();
        int offline = 0;
        try {
            // One flag for the whole batch: rows get 1 when the story is saved and 0 otherwise,
            // overwriting any offline value the caller set.
            offline = checkForOffline(db, values);
            for (ContentValues value : values) {
                value.put("offline", offline);
                builder.insert(db, value);
            }
            db.setTransactionSuccessful();
            // Returns the input row count; an exception anywhere rolls back the whole batch when
            // endTransaction runs.
            final int count = values.length;
            notifyChange(uri);
            return count;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    protected SelectionBuilder buildSelectionBuilder(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = sUriMatcher.match(uri);
        switch(match) {
            case STORIES:
                return builder.table("story");
            case STORIES_NOT_OFFLINE:
                return builder.table("story")
                        .where("offline" + "!=?", "1");
            case STORIES_OFFLINE:
                return builder.table("story")
                        .where("offline" + "=?", "1");
            case STORY_ID:
                final String storyId = StoryContract.Story.getStoryId(uri);
                return builder.table("story")
                        .where("data1" + "=?", storyId);
            // Embedded-document rows share the parent story id in data1 and are told apart by
            // data8; card-carousel rows use data6 instead.
            case DOCUMENT_CLOUD_NUMBER:
                final String itemId = StoryContract.StoryEmbeddedDocumentCloud.getStoryId(uri);
                final String documentId = StoryContract.StoryEmbeddedDocumentCloud.getDocumentCloudId(uri);

                return builder.table("story")
                        .where("data1" + " = ?" + " AND " + "data8" + " = ?", itemId, documentId);
            case CARD_CAROUSEL_ID:
                final String carouselStoryId = StoryContract.StoryEmbeddedCardCarousel.getStoryId(uri);
                final String cardId = StoryContract.StoryEmbeddedCardCarousel.getCarouselCardId(uri);

                return builder.table("story")
                        .where("data1" + " = ?" + " AND " + "data6" + " = ?",
                                carouselStoryId, cardId);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Returns 1 only when a content state exists for the first row's data1 and reports saved, else
     * 0, including for an empty array. Example: first row data1 "s1" is saved, so every row in the
     * batch gets offline 1. Koin must have ContentStateDao registered, or get fails.
     */
    private int checkForOffline(final SQLiteDatabase db, ContentValues[] cvs){
        int offline = 0;
        if(cvs != null & cvs.length > 0) {
            String id = cvs[0].getAsString("data1");
            ContentStateDao cda = KoinJavaComponent.get(ContentStateDao.class);
            ContentState state = cda.queryById(id);
            if (state != null && state.isSaved()) offline = 1;
        }
        return offline;
    }

    /**
     * Returns the content-provider-style MIME type of this provider.
     */
    @Override
    protected String type(Uri uri) {
        // One dir type for all URIs of this provider.
        return "vnd.android.cursor.dir/vnd.ca.cbc.android.sports.provider.story.story";
    }
}
