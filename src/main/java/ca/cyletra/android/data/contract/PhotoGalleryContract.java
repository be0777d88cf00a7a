package ca.cyletra.android.data.contract;

import android.net.Uri;

public final class PhotoGalleryContract extends BaseContract {

	// The authority for the provider
	public static final String AUTHORITY = "ca.cyletra.android.sports.provider.photogallery";

	// The content URI for the top-level photo gallery authority
	public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

	/**
	 * The aliases cover exactly data1 to data9, which matches withData(9) below. An alias on
	 * data10 would also need a larger count there.
	 */
	protected interface PhotoGalleryCommonColumns extends BaseContract.DataColumns {

		String GALLERY_ID = BaseContract.DataColumns.DATA1;
		String IMAGE_ID = BaseContract.DataColumns.DATA2;
		String IMAGE_TITLE = BaseContract.DataColumns.DATA3;
		String IMAGE_CREDIT = BaseContract.DataColumns.DATA4;
		String IMAGE_DESCRIPTION = BaseContract.DataColumns.DATA5;
		String IMAGE_ORDER = BaseContract.DataColumns.DATA6;
		String IMAGE_SMALL = BaseContract.DataColumns.DATA7;
		String IMAGE_MEDIUM = BaseContract.DataColumns.DATA8;
		String IMAGE_LARGE = BaseContract.DataColumns.DATA9;
	}

	public static final class PhotoGallery implements BaseContract.BaseColumns,
			PhotoGalleryContract.PhotoGalleryCommonColumns {


		public static final String TABLE_NAME = "photogallery";
		public static final String CONTENT_ITEM_TYPE = "photogallery";
		public static final int VALUE_IMAGE_LARGE_GREATER_THAN = 720;
		public static final int VALUE_IMAGE_MED_GREATER_THAN = 250;
		public static final int VALUE_IMAGE_MED_LESS_THAN = 320;

		/**
		 * Yields 30 columns; PROJ and TYPE below share that length and order.
		 */
		private static final ProjBuilder sProjBuilder = ProjBuilder.init().withData(9).withOffline().withSharing().withAds().withTracking();
		public static final String[] PROJ = sProjBuilder.buildProj();
		public static final String[] TYPE = sProjBuilder.buildType();
		/**
		 * content://ca.cyletra.android.sports.provider.photogallery/photogallery/
		 */
		// The content URI for matching rows of the photo gallery in this provider
		public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, TABLE_NAME);
		/**
		 * Alias of {@link #CONTENT_URI}.
		 */
		public static final Uri URI = CONTENT_URI;

		private PhotoGallery() {
		}

		/**
		 * For example, buildGalleryUri("7") gives the path segments [photogallery, 7].
		 */
		public static Uri buildGalleryUri(String galleryId) {
			return CONTENT_URI.buildUpon().appendPath(galleryId).build();
		}
		/**
		 * Segment 0 is the table name and segment 1 the gallery id. A URI without an id segment
		 * makes get(1) throw IndexOutOfBoundsException.
		 */
		public static String getGalleryId(Uri uri) {

			return uri.getPathSegments().get(1); // photogallery/{gallery_id}
		}

	}
}
