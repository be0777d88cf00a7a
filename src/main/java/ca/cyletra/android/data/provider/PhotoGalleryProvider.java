package ca.cyletra.android.data.provider;

import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import ca.cyletra.android.data.contract.PhotoGalleryContract;
import ca.cyletra.android.data.db.PhotoGalleryDatabase;
import ca.cyletra.android.utils.SelectionBuilder;

/**
 * For data exchange between local database (photogallery table) and peripheral storage / classes.
 */
public class PhotoGalleryProvider extends BaseProvider {

    /**
     * The only match code; the pattern needs exactly one segment after photogallery, so the bare
     * photogallery path does not match.
     */
    private static final int GALLERY_ID = 100;

    static {
        sUriMatcher.addURI("ca.cyletra.android.sports.provider.photogallery", "photogallery/*", GALLERY_ID);
    }

    @Override
    protected SQLiteOpenHelper sqLiteOpenHelper() {
        return new PhotoGalleryDatabase(getContext());
    }

    @Override
    protected SelectionBuilder buildSelectionBuilder(Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int match = sUriMatcher.match(uri);
        switch(match) {
            case GALLERY_ID:
                final String groupId = PhotoGalleryContract.PhotoGallery.getGalleryId(uri);
                return builder.table("photogallery")
                        .where("data1" + "=?", groupId);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Returns the content-provider-style MIME type of this provider.
     */
    @Override
    protected String type(Uri uri) {
        // Reported for every URI, including one that names a single gallery.
        return "vnd.android.cursor.dir/vnd.ca.cbc.android.sports.provider.photogallery.photogallery";
    }
}
