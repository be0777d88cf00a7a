/*
 * Implements the ContentProvider reads and writes once for several SQLite-backed providers. Each
 * call asks the subclass for a SelectionBuilder bound to the URI's table and narrows it with the
 * caller's selection. It then runs the builder against the helper's database and notifies
 * observers of the URI. onCreate must run before any other call, because it stores the helper that
 * every operation uses. Updates and deletes notify only when a row changed, while inserts always
 * notify.
 */
package ca.cyletra.android.data.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.utils.SelectionBuilder;

/**
 * Common base of the in-app SQLite content providers (lineup, story, photo gallery). A subclass
 * names its database helper, maps each URI to a table and selection through a
 * {@link SelectionBuilder}, and gives the MIME type; the reads and writes live here.
 */
public abstract class BaseProvider extends ContentProvider {

    /**
     * Shared by every subclass, each adding its own authority's patterns in a static block. The
     * authorities differ, so equal codes in two providers never meet.
     */
    protected static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    /**
     * Set once in onCreate and null until then, so every query or write relies on the framework
     * creating the provider first.
     */
    protected SQLiteOpenHelper mDbOpenHelper;

    /**
     * The database this provider reads and writes.
     */
    protected abstract SQLiteOpenHelper sqLiteOpenHelper();

    /**
     * The table and selection for a URI of this provider.
     */
    protected abstract SelectionBuilder buildSelectionBuilder(Uri uri);

    /**
     * The MIME type of a URI of this provider.
     */
    protected abstract String type(Uri uri);

    @Override
    public boolean onCreate() {
        mDbOpenHelper = sqLiteOpenHelper();
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return type(uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mDbOpenHelper.getReadableDatabase();
        SelectionBuilder builder = buildSelectionBuilder(uri);
        Cursor c = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        // Registers the cursor for this URI, so a later notifyChange on it or on a parent URI
        // tells the cursor its data is stale.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelectionBuilder(uri);
        // Observers are notified whatever this insert did, and the caller gets back the same URI
        // it passed in.
        builder.insert(db, values);
        notifyChange(uri);
        return uri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelectionBuilder(uri);
        // Rows in the batch are committed together; if any insert throws, setTransactionSuccessful
        // is never reached and endTransaction rolls back all of them.
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                builder.insert(db, value);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // One notification covers the whole batch, and the count is the array length, e.g. 3
        // values return 3.
        notifyChange(uri);
        return values.length;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelectionBuilder(uri);
        int rows = builder.where(selection, selectionArgs).update(db, values);
        // When no row matched, notification is skipped, so observers such as cursors aren't woken
        // for a no-op.
        if (rows > 0) {
            notifyChange(uri);
        }
        return rows;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mDbOpenHelper.getWritableDatabase();
        SelectionBuilder builder = buildSelectionBuilder(uri);
        int rows = builder.where(selection, selectionArgs).delete(db);
        if (rows > 0) {
            notifyChange(uri);
        }
        return rows;
    }

    /**
     * Tells the observers of the URI (and of the URIs below it) that its rows changed.
     */
    protected void notifyChange(Uri uri) {
        // A null observer means no registered observer is excluded from the notification.
        getContext().getContentResolver().notifyChange(uri, null);
    }
}
