/*
 * Describes the lineup content provider: its authority, the lineup table's columns and types, and
 * helpers that build and parse URIs under CONTENT_URI. The column interfaces alias the generic
 * dataN columns, and the aliases differ by kind of item, so the same physical column can mean
 * different things. For example, data17 is HAS_AUDIO for stories, PHOTO_COUNT for galleries and
 * MEDIA_DURATION for media. Each build*Uri method appends a path keyword and one or two ids, and
 * the matching get* method reads an id back by its position in the path segments. Because of this,
 * a change to a path layout must be made in both methods.
 */
package ca.cyletra.android.data.contract;

import android.net.Uri;

import java.util.List;

public final class LineupContract extends BaseContract {

	// The authority for the provider
	public static final String AUTHORITY = "ca.cyletra.android.sports.provider.lineup";

	// The content URI for the top-level lineup authority
	public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);


	/**
	 * Constants for the Lineup Photo Gallery table of a lineup
	 * of the lineup provider.
	 */
	public static final class LineupPhotoGallery implements BaseContract.BaseColumns,
			LineupContract.LineupPhotoGalleryColumns {

		private LineupPhotoGallery() {
		}
	}

	/**
	 * Holds the lineup table's item type and UI type values, path keywords, projection and URI
	 * helpers. Its column names come from LineupCommonColumns.
	 */
	public static final class Lineup implements BaseContract.BaseColumns,
			LineupContract.LineupCommonColumns {

		/**
		 * Item type strings. TYPE_VIDEO and UI_SPORTS_VIDEO share the value "video", so
		 * comparisons must know which set they are checking against.
		 */
		public static final String TYPE_CATEGORY = "category";
		public static final String TYPE_STORY = "story";
		public static final String TYPE_EPISODE = "episode";
		public static final String TYPE_SEGMENT = "segment";
		public static final String TYPE_FEATURE = "feature";
		public static final String TYPE_MEDIA = "media";
		public static final String TYPE_AUDIO = "audio";
		public static final String TYPE_VIDEO = "video";
		public static final String TYPE_STUB = "stub";
		public static final String TYPE_ALERT = "alert";
		public static final String TYPE_PHOTOGALLERY = "photogallery";
		public static final String TYPE_YOUTUBE = "youtube";
		public static final String TYPE_TWITTER = "twitter";
		public static final String TYPE_SCORELINE = "scoreline";
		public static final String TYPE_CONTENT_PACKAGE = "contentpackage";

		public static final String TABLE_NAME = "lineup";

		/*
		 *************************************
		 * UI Types
		 *************************************
		 */
		public static final String UI_SPORTS_HEADLINES = "headlines";
		public static final String UI_SPORTS_ALERTS = "alerts";
		public static final String UI_SPORTS_POV = "pov";
		public static final String UI_SPORTS_MY_FEED = "myfeed";
		public static final String UI_SAVED = "saved";
		public static final String UI_SPORTS_VIDEO = "video";

		/**
		 * Because LINEUP_ID and ELEMENT_ID alias DATA1 and DATA2, this selection reads "data1 =?
		 * AND data2 =?". Its arguments come from buildForLineupIdElementIdSelectionArgs in that
		 * same order.
		 */
		public static final String FORLINEUP_ID_ELEMENT_ID = LINEUP_ID + " =? AND " +
				ELEMENT_ID + " =?";

		/**
		 * Path keywords that become segment 1 after the table segment. PATH_LINEUP equals the
		 * table name, so lineup URIs read lineup/lineup/{id}.
		 */
		public static final String PATH_CATEGORY = "category";
		public static final String PATH_ITEM = "item";
		public static final String PATH_LINEUP = "lineup";
		public static final String PATH_SOURCE_ID = "source_id";
		public static final String PATH_LINEUP_ID_ITEM_ID = "lineup_id_item_id";
		public static final String PATH_LINEUP_ID_SOURCE_ID = "lineup_id_source_id";
		public static final String PATH_LINEUP_IDS_NOT = "lineup_ids_not";
		public static final String PATH_LINEUP_ELEMENTS = "elements";

		/**
		 * Builds 4 base, 25 data, 1 offline, 3 sharing, 1 ad and 12 tracking columns, in that
		 * order, for 46 columns in total.
		 */
		private static final ProjBuilder sProjBuilder = ProjBuilder.init()
		                                                           .withData(25)
		                                                           .withOffline()
		                                                           .withSharing()
		                                                           .withAds()
		                                                           .withTracking();
		/**
		 * PROJ and TYPE each hold 46 entries, and entry i of one belongs with entry i of the
		 * other.
		 */
		public static final String[] PROJ = sProjBuilder.buildProj();
		public static final String[] TYPE = sProjBuilder.buildType();

		/**
		 * content://ca.cyletra.android.sports.provider.lineup/lineup/
		 */
		// The content URI for matching rows of the lineup in this provider
		public static final Uri CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI, "lineup");

		/**
		 * Alias of {@link #CONTENT_URI}.
		 */
		public static final Uri URI = CONTENT_URI;

		//[URIMATCHER] - URI TO MATCH:content://ca.cyletra.android.sports.provider.lineup/lineup/lineup/105
		public static Uri buildLineupUri(String lineupId) {
			// For example, buildLineupUri("105") gives the path segments [lineup, lineup, 105],
			// and getLineupId reads "105" back from index 2.
			return CONTENT_URI.buildUpon()
			                  .appendPath(PATH_LINEUP)
			                  .appendPath(lineupId)
			                  .build();
		}

		//[URIMATCHER] - URI TO MATCH:content://ca.cyletra.android.sports.provider.lineup/lineup/category/105
		public static Uri buildLineupUriCategory(String lineupId) {
			// The id sits at index 2 here as well, so getLineupId also extracts it from this form.
			return CONTENT_URI.buildUpon()
			                  .appendPath(PATH_CATEGORY)
			                  .appendPath(lineupId)
			                  .build();
		}

		public static String getLineupId(Uri uri) {

			// Segment 0 is always the table name, segment 1 the path keyword, and segment 2 the
			// first id. A URI with fewer than three segments makes get(2) throw
			// IndexOutOfBoundsException.
			List<String> paths = uri.getPathSegments();

			String lineupId = paths.get(2); // lineup/lineup/{lineup_id}
			return lineupId;
		}

		//[URIMATCHER] - URI TO MATCH:content://ca.cyletra.android.sports.provider.lineup/lineup/item/105
		public static Uri buildLineupItemUri(String itemId) {
			// The item id ends up at index 2, where getLineupItemId reads it.
			return CONTENT_URI.buildUpon()
			                  .appendPath(PATH_ITEM)
			                  .appendPath(itemId)
			                  .build();
		}

		/**
		 * Produces lineup/source_id/{sourceId}, with the id at index 2.
		 */
		public static Uri buildLineupSourceUri(String sourceId) {
			return CONTENT_URI.buildUpon()
			                  .appendPath(PATH_SOURCE_ID)
			                  .appendPath(sourceId)
			                  .build();
		}

		/**
		 * Uses the same index as getLineupId, so it returns segment 2 from any URI of the
		 * keyword/id form, whatever the keyword is.
		 */
		public static String getLineupItemId(Uri uri) {
			List<String> paths = uri.getPathSegments();
			return paths.get(2); // lineup/item/{item_id}
		}

		//[URIMATCHER] - URI TO MATCH:content://ca.cyletra.android.sports.provider.lineup/lineup/lineup_id_item_id/105/103
		public static Uri buildLineupIdItemIdUri(String lineupId, String itemId) {
			// For example, buildLineupIdItemIdUri("105", "103") gives [lineup, lineup_id_item_id,
			// 105, 103]. getItemIdForLineupId then returns "103", and getLineupId returns "105".
			return CONTENT_URI.buildUpon()
			                  .appendPath(PATH_LINEUP_ID_ITEM_ID)
			                  .appendPath(lineupId)
			                  .appendPath(itemId)
			                  .build();
		}
		/**
		 * Reads the second id at index 3, so it needs a URI of the two-id form; a single-id URI
		 * makes get(3) throw.
		 */
		public static String getItemIdForLineupId(Uri uri) {
			List<String> paths = uri.getPathSegments();
			return paths.get(3); // lineup/lineup_id_item_id/{lineup_id}/{item_id}
		}

		//[URIMATCHER] - URI TO MATCH:content://ca.cyletra.android.sports.provider.lineup/lineup/lineup_id_source_id/105/103
		public static Uri buildLineupIdSourceIdUri(String lineupId, String sourceId) {
			// Produces the two-id layout shown for item ids, with the source id as the last
			// segment.
			return CONTENT_URI.buildUpon()
			                  .appendPath(PATH_LINEUP_ID_SOURCE_ID)
			                  .appendPath(lineupId)
			                  .appendPath(sourceId)
			                  .build();
		}

		/**
		 * Reads the source id at index 3; the lineup id remains available at index 2.
		 */
		public static String getSourceIdForLineupId(Uri uri) {
			List<String> paths = uri.getPathSegments();
			return paths.get(3); // lineup/lineup_id_source_id/{lineup_id}/{source_id}
		}

		//[URIMATCHER] - URI TO MATCH:content://ca.cyletra.android.sports.provider.lineup/lineup/lineup_ids_not/105
		public static Uri buildLineupIdNotUri(String notLineupId) {
			// The id is appended as segment 2, after the lineup_ids_not keyword.
			return CONTENT_URI.buildUpon()
			                  .appendPath(PATH_LINEUP_IDS_NOT)
			                  .appendPath(notLineupId)
			                  .build();
		}

		//[URIMATCHER] - URI TO MATCH:content://ca.cyletra.android.sports.provider.lineup/lineup/elements/105
		public static Uri buildLineupElementsUri(String lineupId) {
			// Produces lineup/elements/{lineupId}, with the id at index 2.
			return CONTENT_URI.buildUpon()
			                  .appendPath(PATH_LINEUP_ELEMENTS)
			                  .appendPath(lineupId)
			                  .build();
		}

		/**
		 * The argument order must match the placeholders in FORLINEUP_ID_ELEMENT_ID, with the
		 * lineup id first and the element id second.
		 */
		public static String[] buildForLineupIdElementIdSelectionArgs(String lineupId, String elementId) {
			return new String[]{lineupId, elementId};
		}

		// No item type is supported offline
		public static boolean checkIfOfflineSupported(String type) {
			// Returns false for every input, including null.
			return false;
		}

		// To prevent someone from accidentally instantiating the contract class,
		// make the constructor private.
		private Lineup() {
		}

	}

	public static final class LineupStory implements BaseContract.BaseColumns,
			LineupContract.LineupStoryColumns {

		// To prevent someone from accidentally instantiating the contract class,
		// make the constructor private.
		private LineupStory() {
		}

	}

	public static final class LineupMedia implements BaseContract.BaseColumns,
			LineupContract.LineupMediaColumns {

		public static final String ID_TYPE_MEDIA_URL = "media_url";
		public static final String ID_TYPE_RELEASE_ID = "release_id";


		// To prevent someone from accidentally instantiating the contract class,
		// make the constructor private.
		private LineupMedia() {
		}

	}

	/**
	 * The scoreboard aliases reuse data12 to data21, which overlap the common lineup aliases. For
	 * example, TEAM_HOME_IMG and ITEM_IMG_LARGE are both data12, and GAME_STATE and
	 * ITEM_LAST_UPDATED are both data14, so only one meaning can apply to a given row.
	 */
	protected interface ScoreboardCommonColumns extends BaseContract.DataColumns {

		String GAME_START_TIME = LineupContract.DataColumns.DATA19;
		String GAME_STATE = LineupContract.DataColumns.DATA14;
		String TEAM_HOME_ALIAS = LineupContract.DataColumns.DATA15;
		String TEAM_AWAY_ALIAS = LineupContract.DataColumns.DATA16;
		String TEAM_HOME_SCORE = LineupContract.DataColumns.DATA17;
		String TEAM_AWAY_SCORE = LineupContract.DataColumns.DATA18;
		String TEAM_HOME_COLOUR = LineupContract.DataColumns.DATA20;
		String TEAM_AWAY_COLOUR = LineupContract.DataColumns.DATA21;
		String TEAM_HOME_IMG = LineupContract.DataColumns.DATA12;
		String TEAM_AWAY_IMG = LineupContract.DataColumns.DATA13;

	}

	public static final class Scoreboard implements BaseContract.BaseColumns,
			BaseContract.DataColumns,
			LineupContract.ScoreboardCommonColumns {

		// To prevent someone from accidentally instantiating the contract class,
		// make the constructor private.
		private Scoreboard() {
		}
	}


	/**
	 * Uses data1 to data16 and data22 to data25, leaving data17 to data21 for the kind-specific
	 * interfaces below.
	 */
	protected interface LineupCommonColumns extends BaseContract.DataColumns {

		String ITEM_CATEGORY_ORDERLINEUPID = BaseContract.DataColumns.DATA22;
		String EMBEDTYPES = BaseContract.DataColumns.DATA23;
		String CONTENT_PACKAGE_COMPONENTS = BaseContract.DataColumns.DATA24;
		String PUBLISHED_AT = BaseContract.DataColumns.DATA25;


		String ITEM_IMG_SMALL = BaseContract.DataColumns.DATA13;
		String ITEM_IMG_LARGE = BaseContract.DataColumns.DATA12;
		String LINEUP_ID = BaseContract.DataColumns.DATA1;
		String ELEMENT_ID = BaseContract.DataColumns.DATA2;
		String ITEM_ID = BaseContract.DataColumns.DATA3;
		String ITEM_TYPE = BaseContract.DataColumns.DATA4;
		String ITEM_SOURCE = BaseContract.DataColumns.DATA5;
		String ITEM_SOURCE_ID = BaseContract.DataColumns.DATA6;
		String ITEM_TITLE = BaseContract.DataColumns.DATA7;
		String ITEM_DESCRIPTION = BaseContract.DataColumns.DATA8;
		String ITEM_URL = BaseContract.DataColumns.DATA9;
		String ITEM_CATEGORY = BaseContract.DataColumns.DATA10;
		String ITEM_CATEGORY_ID = BaseContract.DataColumns.DATA11;
		String ITEM_LAST_UPDATED = BaseContract.DataColumns.DATA14;
		String ITEM_FLAG = BaseContract.DataColumns.DATA15;
		String ELEMENT_TITLE = BaseContract.DataColumns.DATA16;

	}

	/**
	 * Stories place their audio and video flags in data17 and data18, which are free in
	 * LineupCommonColumns.
	 */
	protected interface LineupStoryColumns extends LineupCommonColumns {

		String HAS_VIDEO = BaseContract.DataColumns.DATA18;
		String HAS_AUDIO = BaseContract.DataColumns.DATA17;

	}

	/**
	 * The photo count takes data17, the same column used for story audio and media duration.
	 */
	protected interface LineupPhotoGalleryColumns extends LineupCommonColumns {

		String PHOTO_COUNT = BaseContract.DataColumns.DATA17;

	}

	/**
	 * Media uses data17 and data18, the same columns that stories use for HAS_AUDIO and HAS_VIDEO.
	 */
	protected interface LineupMediaColumns extends LineupCommonColumns {

		String MEDIA_DURATION = BaseContract.DataColumns.DATA17;
		String MEDIA_STREAM_TYPE = BaseContract.DataColumns.DATA18;

	}

}
