/*
 * Holds the app's Room database: one shared instance backed by a single file, abstract DAO getters
 * that callers use to reach each group of tables, and a chain of schema migrations from version 1
 * up to version 30. getInstance builds the database on its first call, registers all 29
 * migrations, and returns the same object on every later call. When Room opens a file whose stored
 * version is older than the one it expects, it runs the registered migrations one step at a time.
 * Each Migration must therefore leave its tables exactly as the next step and the entity classes
 * expect. Many steps drop and recreate a table, which throws away that table's rows.
 */
package ca.cyletra.android.data.db;

import android.database.sqlite.SQLiteException;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import ca.cyletra.aggregate.CategoryDao;
import ca.cyletra.android.core.CbcApplication;
import ca.cyletra.android.lineup.LineupItemDao;
import ca.cyletra.android.sections.SectionItemDao;

/**
 * Room generates the concrete subclass, so this class is never instantiated directly; callers go
 * through getInstance to reach it.
 */
public abstract class CbcDatabase extends RoomDatabase {

    /**
     * Room's generated code implements each abstract getter, and each returns the DAO for one area
     * of the schema. Callers reach them through the shared object, for example
     * getInstance().alertDao().
     */
    public abstract AlertDao alertDao();

    public abstract CategoryDao categoryDao();

    public abstract DeepLinkLineupDao deepLinkLineupDao();

    public abstract LineupItemDao lineupItemDao();

    public abstract ScreenWithBucketsDao screenWithBucketsDao();

    public abstract SubjectsDao subjectsDao();

    public abstract ContinuousStoryDao continuousStoryDao();

    public abstract ContentStateDao contentStateDao();

    public abstract SectionItemDao sectionItemDao();

    public abstract DalRequestDao dalRequestDao();

    public abstract ScheduleDao scheduleDao();

    /**
     * Shared database object. It is null until the first getInstance call and is then kept for the
     * rest of the process.
     */
    private static CbcDatabase instance;
    /**
     * File name passed to Room, which keeps the database under the app's databases directory.
     * Changing it would open a new, empty file at the current schema and leave the old data
     * unused.
     */
    private static final String databaseName = "cbc_room.db";

    /**
     * First schema step. It only adds the alerts and category tables and leaves existing tables
     * alone, so no rows are lost.
     */
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // alerts is keyed on name rather than id, and id is a nullable INTEGER, so each name
            // can appear once while id may be left empty.
            database.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` INTEGER, `name` TEXT NOT NULL, `tag` TEXT, `type` TEXT, PRIMARY KEY(`name`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER NOT NULL, `set` TEXT NOT NULL,`name` TEXT NOT NULL, `image` TEXT NOT NULL, `priority` TEXT NOT NULL, `orderLineupId` TEXT NOT NULL,`slug` TEXT NOT NULL, `subSection1` TEXT NOT NULL, `subSection2` TEXT NOT NULL, `subSection3` TEXT NOT NULL,`subSection4` TEXT NOT NULL, `contentArea` TEXT NOT NULL, `contentType` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, PRIMARY KEY(id))");
        }
    };

    /**
     * Removes isChecked from category but keeps its rows, using copy, drop and rename because
     * SQLite's ALTER TABLE could not drop a column. The order matters: the INSERT must run before
     * the DROP or every category row is lost, and the RENAME must come after the DROP because the
     * name category would still be taken.
     */
    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            //Create new table without the isChecked column
            database.execSQL("CREATE TABLE IF NOT EXISTS `category_temp` (`id` INTEGER NOT NULL, `set` TEXT NOT NULL,`name` TEXT NOT NULL, `image` TEXT NOT NULL, `priority` TEXT NOT NULL, `orderLineupId` TEXT NOT NULL,`slug` TEXT NOT NULL, `subSection1` TEXT NOT NULL, `subSection2` TEXT NOT NULL, `subSection3` TEXT NOT NULL,`subSection4` TEXT NOT NULL, `contentArea` TEXT NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(id))");
            //Copy data to the new table
            database.execSQL("INSERT INTO `category_temp` (id, `set`, name, image, priority, orderLineupId, slug, subSection1, subSection2, subSection3, subSection4, contentArea, contentType) SELECT id, `set`, name, image, priority, orderLineupId, slug, subSection1, subSection2, subSection3, subSection4, contentArea, contentType FROM category");
            //Drop old table
            database.execSQL("DROP TABLE category");
            //Change the table name to the correct one
            database.execSQL("ALTER TABLE `category_temp` RENAME TO category");
        }
    };

    /**
     * Adds lineups with a composite key of id, lineupName and type, so the same item id can be
     * stored once for each lineup name and type pair.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `lineups` (`lineupId` TEXT NOT NULL, `elementId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `category` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `largeImage` TEXT NOT NULL, `smallImage` TEXT NOT NULL, `lastUpdated` TEXT NOT NULL, `flag` TEXT NOT NULL, `elementTitle` TEXT NOT NULL, `categoryOrderLineupId` TEXT NOT NULL, `embedTypes` TEXT NOT NULL, `lineupName` TEXT NOT NULL, PRIMARY KEY(`id`, `lineupName`, `type`))");
        }
    };

    /**
     * Rebuilds lineups so that category, categoryId, both image columns, categoryOrderLineupId and
     * embedTypes may hold NULL. SQLite's ALTER TABLE cannot relax NOT NULL on an existing column,
     * so the table is rebuilt and every stored lineup row is discarded.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The DROP has to come first: with IF NOT EXISTS, the CREATE below would otherwise be
            // skipped and the old NOT NULL columns would stay.
            database.execSQL("DROP TABLE `lineups`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `lineups` (`lineupId` TEXT NOT NULL, `elementId` TEXT NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `category` TEXT, `categoryId` TEXT, `largeImage` TEXT, `smallImage` TEXT, `lastUpdated` TEXT NOT NULL, `flag` TEXT NOT NULL, `elementTitle` TEXT NOT NULL, `categoryOrderLineupId` TEXT, `embedTypes` TEXT, `lineupName` TEXT NOT NULL, PRIMARY KEY(`id`, `lineupName`, `type`))");
        }
    };

    /**
     * Adds buckets and subjects and appends mediaDuration to lineups, all in one version step.
     */
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The configuration_ prefixed columns hold each bucket's settings as separate columns,
            // keyed by an integer id.
            database.execSQL("CREATE TABLE IF NOT EXISTS `buckets` (`id` INTEGER NOT NULL, `lineupItems` TEXT NOT NULL, `configuration_id` INTEGER NOT NULL, `configuration_title` TEXT NOT NULL, `configuration_moreText` TEXT, `configuration_subtitle` TEXT, `configuration_isConfigurable` INTEGER NOT NULL, `configuration_isConfigured` INTEGER NOT NULL, `configuration_configureText` TEXT, `configuration_reconfigureText` TEXT, `configuration_configureDescription` TEXT, `configuration_bucketStyle` INTEGER NOT NULL, `configuration_bucketAction` INTEGER NOT NULL, `configuration_aggregateRequest` TEXT, `configuration_clickThruOrderLineupId` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `subjects` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subject` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // ADD COLUMN keeps the existing lineup rows and fills mediaDuration with NULL for
            // them. This is why it has no NOT NULL constraint: a NOT NULL column added this way
            // would need a default value.
            database.execSQL("ALTER TABLE `lineups` ADD COLUMN `mediaDuration` INTEGER");
        }
    };


    /**
     * Re-keys buckets on collectionName plus configuration_id instead of an integer id, and leaves
     * out configuration_clickThruOrderLineupId. Because buckets is dropped first, the table starts
     * empty at version 7.
     */
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `buckets`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `buckets` (`collectionName` TEXT NOT NULL, `lineupItems` TEXT NOT NULL, `configuration_id` INTEGER NOT NULL, `configuration_title` TEXT NOT NULL, `configuration_moreText` TEXT, `configuration_subtitle` TEXT, `configuration_isConfigurable` INTEGER NOT NULL, `configuration_isConfigured` INTEGER NOT NULL, `configuration_configureText` TEXT, `configuration_reconfigureText` TEXT, `configuration_configureDescription` TEXT, `configuration_bucketStyle` INTEGER NOT NULL, `configuration_bucketAction` INTEGER NOT NULL, `configuration_aggregateRequest` TEXT, PRIMARY KEY(`collectionName`, `configuration_id`))");
        }
    };

    /**
     * Adds dal_requests keyed on the ts column, so two rows with the same ts value cannot both be
     * stored.
     */
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` TEXT NOT NULL, `event` TEXT NOT NULL, `app_name` TEXT NOT NULL, `app_version` TEXT NOT NULL, `app_pillar` TEXT NOT NULL, `content_area` TEXT NOT NULL, `content_tier` TEXT NOT NULL, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` TEXT, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `device_id_uuid` TEXT NOT NULL, `device_id_gaid` TEXT NOT NULL, `device_os_name` TEXT NOT NULL, `device_os_version` TEXT NOT NULL, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT NOT NULL, `user_id_cbc` TEXT NOT NULL, `feature_name` TEXT NOT NULL, `referrer_campaign` TEXT NOT NULL, PRIMARY KEY(`ts`))");
        }
    };

    /**
     * Rebuilds dal_requests with ts as INTEGER, most columns nullable, and new content_media_,
     * session_ and player_ columns. Any rows held in the old table are dropped with it.
     */
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `dal_requests`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` INTEGER NOT NULL, `event` TEXT, `app_name` TEXT, `app_version` TEXT, `app_pillar` TEXT, `content_area` TEXT, `content_tier` TEXT, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` REAL, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `content_media_component` TEXT, `content_media_region` TEXT, `content_media_totalChapters` INTEGER, `device_id_uuid` TEXT, `device_id_gaid` TEXT, `device_os_name` TEXT, `device_os_version` TEXT, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT, `user_id_cbc` TEXT, `feature_name` TEXT, `referrer_campaign` TEXT, `session_ids` TEXT, `player_playhead` INTEGER, `player_mediaChapter_length` REAL, `player_mediaChapter_position` INTEGER, `player_mediaChapter_offset` INTEGER, `player_mediaAd_playerName` TEXT, `player_mediaAd_length` REAL, `player_mediaAd_name` TEXT, `player_mediaAd_id` TEXT, `player_mediaAd_podPosition` INTEGER, `player_mediaAdBreak_offset` INTEGER, `player_mediaAdBreak_name` TEXT, `player_mediaAdBreak_podIndex` INTEGER, PRIMARY KEY(`ts`))");
        }
    };

    /**
     * Replaces buckets with a table keyed on screenName and position that stores configuration and
     * lineupItems as single TEXT columns. It also adds screens keyed on name and appends two
     * nullable slug columns to lineups, which keep their rows.
     */
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `buckets`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `buckets` (`screenName` TEXT NOT NULL, `position` INTEGER NOT NULL, `configuration` TEXT NOT NULL, `lineupItems` TEXT NOT NULL, PRIMARY KEY(`screenName`, `position`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `screens` (`name` TEXT NOT NULL, `filename` TEXT, `version` INTEGER, `description` TEXT, `background` TEXT, PRIMARY KEY(`name`))");
            database.execSQL("ALTER TABLE `lineups` ADD COLUMN `categorySlug` TEXT");
            database.execSQL("ALTER TABLE `lineups` ADD COLUMN `categoryLineupSlug` TEXT");
        }
    };

    /**
     * Appends nullable publishedAt and mediaStreamType to lineups, so existing rows get NULL. It
     * also creates content_states, which holds one row per id with an INTEGER isSaved column.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `lineups` ADD COLUMN `publishedAt` INTEGER");
            database.execSQL("ALTER TABLE `lineups` ADD COLUMN `mediaStreamType` TEXT");
            database.execSQL("CREATE TABLE IF NOT EXISTS `content_states` (`id` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Large restructuring in one step. lineups is dropped and not recreated, aggregate_items
     * appears, buckets gives way to bucket_standalones, deep_link_lineups is rebuilt, and category
     * is replaced by categories. No rows are copied, so each of these tables starts empty at
     * version 12.
     */
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `lineups`");
            // aggregate_items is keyed on an AUTOINCREMENT localId, so the same id can be stored
            // in several rows, for instance under different screenName values.
            database.execSQL("CREATE TABLE IF NOT EXISTS `aggregate_items` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screenName` TEXT, `subscreenName` TEXT, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `publishedAt` INTEGER NOT NULL, `embedTypes` TEXT, `typeAttributes` TEXT NOT NULL)");
            database.execSQL("DROP TABLE `buckets`");
            // bucket_standalones is keyed on subscreenName alone, so each subscreen name holds at
            // most one row whatever its screenName or position.
            database.execSQL("CREATE TABLE IF NOT EXISTS `bucket_standalones` (`screenName` TEXT NOT NULL, `subscreenName` TEXT NOT NULL, `position` INTEGER NOT NULL, `configuration` TEXT NOT NULL, PRIMARY KEY(`subscreenName`))");
            database.execSQL("DROP TABLE `deep_link_lineups`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `deep_link_lineups` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `orderLineupId` TEXT NOT NULL, `slug` TEXT NOT NULL, `path` TEXT NOT NULL, `type` TEXT NOT NULL, `subSection1` TEXT NOT NULL, `subSection2` TEXT NOT NULL, `subSection3` TEXT NOT NULL, `subSection4` TEXT NOT NULL, `contentArea` TEXT NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("DROP TABLE `category`");
            // categories adds orderLineupSlug and adHierarchy as NOT NULL columns. Because the
            // table is created empty, no default value is needed for them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`id` INTEGER NOT NULL, `set` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `priority` TEXT NOT NULL, `orderLineupId` TEXT NOT NULL, `orderLineupSlug` TEXT NOT NULL, `slug` TEXT NOT NULL, `subSection1` TEXT NOT NULL, `subSection2` TEXT NOT NULL, `subSection3` TEXT NOT NULL, `subSection4` TEXT NOT NULL, `contentArea` TEXT NOT NULL, `contentType` TEXT NOT NULL, `adHierarchy` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Rebuilds dal_requests with an app_build column after app_version. The DROP discards every
     * stored row.
     */
    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `dal_requests`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` INTEGER NOT NULL, `event` TEXT, `app_name` TEXT, `app_version` TEXT, `app_build` TEXT, `app_pillar` TEXT, `content_area` TEXT, `content_tier` TEXT, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` REAL, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `content_media_component` TEXT, `content_media_region` TEXT, `content_media_totalChapters` INTEGER, `device_id_uuid` TEXT, `device_id_gaid` TEXT, `device_os_name` TEXT, `device_os_version` TEXT, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT, `user_id_cbc` TEXT, `feature_name` TEXT, `referrer_campaign` TEXT, `session_ids` TEXT, `player_playhead` INTEGER, `player_mediaChapter_length` REAL, `player_mediaChapter_position` INTEGER, `player_mediaChapter_offset` INTEGER, `player_mediaAd_playerName` TEXT, `player_mediaAd_length` REAL, `player_mediaAd_name` TEXT, `player_mediaAd_id` TEXT, `player_mediaAd_podPosition` INTEGER, `player_mediaAdBreak_offset` INTEGER, `player_mediaAdBreak_name` TEXT, `player_mediaAdBreak_podIndex` INTEGER, PRIMARY KEY(`ts`))");
        }
    };

    /**
     * Same rebuild of dal_requests with session_ts added after session_ids; stored rows are
     * discarded again.
     */
    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `dal_requests`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` INTEGER NOT NULL, `event` TEXT, `app_name` TEXT, `app_version` TEXT, `app_build` TEXT, `app_pillar` TEXT, `content_area` TEXT, `content_tier` TEXT, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` REAL, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `content_media_component` TEXT, `content_media_region` TEXT, `content_media_totalChapters` INTEGER, `device_id_uuid` TEXT, `device_id_gaid` TEXT, `device_os_name` TEXT, `device_os_version` TEXT, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT, `user_id_cbc` TEXT, `feature_name` TEXT, `referrer_campaign` TEXT, `session_ids` TEXT, `session_ts` INTEGER, `player_playhead` INTEGER, `player_mediaChapter_length` REAL, `player_mediaChapter_position` INTEGER, `player_mediaChapter_offset` INTEGER, `player_mediaAd_playerName` TEXT, `player_mediaAd_length` REAL, `player_mediaAd_name` TEXT, `player_mediaAd_id` TEXT, `player_mediaAd_podPosition` INTEGER, `player_mediaAdBreak_offset` INTEGER, `player_mediaAdBreak_name` TEXT, `player_mediaAdBreak_podIndex` INTEGER, PRIMARY KEY(`ts`))");
        }
    };

    /**
     * Rebuilds categories around an AUTOINCREMENT localId, with id as a plain NOT NULL column and
     * a metadata TEXT column in place of the former per-field columns. It then recreates
     * aggregate_items with the same schema as at version 12, which only clears its rows.
     */
    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `categories`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `set` TEXT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `image` TEXT, `metadata` TEXT NOT NULL)");
            database.execSQL("DROP TABLE `aggregate_items`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `aggregate_items` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screenName` TEXT, `subscreenName` TEXT, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `publishedAt` INTEGER NOT NULL, `embedTypes` TEXT, `typeAttributes` TEXT NOT NULL)");
        }
    };

    /**
     * Appends a nullable timeSaved column to content_states. Rows saved before this step keep NULL
     * there.
     */
    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `content_states` ADD COLUMN `timeSaved` INTEGER");
        }
    };

    /**
     * Rebuilds dal_requests to add user_experiment_id and user_experiment_variant; stored rows are
     * discarded.
     */
    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `dal_requests`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` INTEGER NOT NULL, `event` TEXT, `app_name` TEXT, `app_version` TEXT, `app_build` TEXT, `app_pillar` TEXT, `content_area` TEXT, `content_tier` TEXT, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` REAL, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `content_media_component` TEXT, `content_media_region` TEXT, `content_media_totalChapters` INTEGER, `device_id_uuid` TEXT, `device_id_gaid` TEXT, `device_os_name` TEXT, `device_os_version` TEXT, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT, `user_id_cbc` TEXT, `user_experiment_id` TEXT, `user_experiment_variant` TEXT, `feature_name` TEXT, `referrer_campaign` TEXT, `session_ids` TEXT, `session_ts` INTEGER, `player_playhead` INTEGER, `player_mediaChapter_length` REAL, `player_mediaChapter_position` INTEGER, `player_mediaChapter_offset` INTEGER, `player_mediaAd_playerName` TEXT, `player_mediaAd_length` REAL, `player_mediaAd_name` TEXT, `player_mediaAd_id` TEXT, `player_mediaAd_podPosition` INTEGER, `player_mediaAdBreak_offset` INTEGER, `player_mediaAdBreak_name` TEXT, `player_mediaAdBreak_podIndex` INTEGER, PRIMARY KEY(`ts`))");
        }
    };

    /**
     * Adds section_items. Its id is AUTOINCREMENT, so SQLite hands out increasing ids and does not
     * reuse those of deleted rows.
     */
    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `section_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `set` TEXT NOT NULL, `type` TEXT NOT NULL, `filename` TEXT, `screenName` TEXT, `image` TEXT, `featureName` TEXT, `tracking` TEXT NOT NULL, `aggregateRequest` TEXT)");
        }
    };

    /**
     * Adds continuous_stories keyed on storyId plus lineupSlug, so one story id can be listed
     * under several lineup slugs. It also recreates aggregate_items with a NOT NULL page column.
     */
    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `continuous_stories` (`lineupSlug` TEXT  NOT NULL, `storyId` TEXT NOT NULL, `type` TEXT NOT NULL, `embedType` TEXT,PRIMARY KEY(`storyId`,`lineupSlug`))");
            database.execSQL("DROP TABLE `aggregate_items`");
            // Because the table is recreated empty, page can be NOT NULL with no default. Adding
            // it with ALTER TABLE to a table that has rows would need one.
            database.execSQL("CREATE TABLE IF NOT EXISTS `aggregate_items` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screenName` TEXT, `subscreenName` TEXT, `page` INTEGER  NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `publishedAt` INTEGER NOT NULL, `embedTypes` TEXT, `typeAttributes` TEXT NOT NULL)");
        }
    };

    /**
     * Appends three nullable columns to section_items, which keeps its rows, and rebuilds
     * dal_requests with content_media_sport as its last column.
     */
    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `section_items` ADD COLUMN `subtitle` TEXT");
            database.execSQL("ALTER TABLE `section_items` ADD COLUMN `itemId` INTEGER");
            database.execSQL("ALTER TABLE `section_items` ADD COLUMN `subTabs` TEXT");
            database.execSQL("DROP TABLE `dal_requests`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` INTEGER NOT NULL, `event` TEXT, `app_name` TEXT, `app_version` TEXT, `app_build` TEXT, `app_pillar` TEXT, `content_area` TEXT, `content_tier` TEXT, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` REAL, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `content_media_component` TEXT, `content_media_region` TEXT, `content_media_totalChapters` INTEGER, `device_id_uuid` TEXT, `device_id_gaid` TEXT, `device_os_name` TEXT, `device_os_version` TEXT, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT, `user_id_cbc` TEXT, `user_experiment_id` TEXT, `user_experiment_variant` TEXT, `feature_name` TEXT, `referrer_campaign` TEXT, `session_ids` TEXT, `session_ts` INTEGER, `player_playhead` INTEGER, `player_mediaChapter_length` REAL, `player_mediaChapter_position` INTEGER, `player_mediaChapter_offset` INTEGER, `player_mediaAd_playerName` TEXT, `player_mediaAd_length` REAL, `player_mediaAd_name` TEXT, `player_mediaAd_id` TEXT, `player_mediaAd_podPosition` INTEGER, `player_mediaAdBreak_offset` INTEGER, `player_mediaAdBreak_name` TEXT, `player_mediaAdBreak_podIndex` INTEGER, `content_media_sport` TEXT, PRIMARY KEY(`ts`))");
        }
    };

    /**
     * Repeats the section_items additions of the previous step and rebuilds dal_requests again,
     * this time with content_keywords_tag.
     */
    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // The columns may already exist when coming from version 20
            try {
                // All three ALTER statements share one try block, so the first one that throws
                // skips the rest. A database that already went through MIGRATION_19_20 has
                // subtitle, so the first statement throws SQLiteException for the duplicate
                // column, none of the three takes effect, and the existing columns stay as they
                // are.
                database.execSQL("ALTER TABLE `section_items` ADD COLUMN `subtitle` TEXT");
                database.execSQL("ALTER TABLE `section_items` ADD COLUMN `itemId` INTEGER");
                database.execSQL("ALTER TABLE `section_items` ADD COLUMN `subTabs` TEXT");
            } catch (SQLiteException ignored) {}
            // dal_requests is dropped whatever happened above, so this step clears its rows even
            // when the section_items columns already existed.
            database.execSQL("DROP TABLE `dal_requests`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` INTEGER NOT NULL, `event` TEXT, `app_name` TEXT, `app_version` TEXT, `app_build` TEXT, `app_pillar` TEXT, `content_area` TEXT, `content_tier` TEXT, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` REAL, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `content_media_component` TEXT, `content_media_region` TEXT, `content_media_totalChapters` INTEGER, `device_id_uuid` TEXT, `device_id_gaid` TEXT, `device_os_name` TEXT, `device_os_version` TEXT, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT, `user_id_cbc` TEXT, `user_experiment_id` TEXT, `user_experiment_variant` TEXT, `feature_name` TEXT, `referrer_campaign` TEXT, `session_ids` TEXT, `session_ts` INTEGER, `player_playhead` INTEGER, `player_mediaChapter_length` REAL, `player_mediaChapter_position` INTEGER, `player_mediaChapter_offset` INTEGER, `player_mediaAd_playerName` TEXT, `player_mediaAd_length` REAL, `player_mediaAd_name` TEXT, `player_mediaAd_id` TEXT, `player_mediaAd_podPosition` INTEGER, `player_mediaAdBreak_offset` INTEGER, `player_mediaAdBreak_name` TEXT, `player_mediaAdBreak_podIndex` INTEGER, `content_keywords_tag` TEXT, `content_media_sport` TEXT, PRIMARY KEY(`ts`))");
        }
    };

    /**
     * ADD COLUMN keeps the rows in dal_requests, and existing rows get NULL in sponsor_name.
     */
    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `dal_requests` ADD COLUMN `sponsor_name` TEXT");
        }
    };

    /**
     * Adds schedules keyed on a TEXT id, with hasAlert, isMedalEvent and isTeamCanada as NOT NULL
     * INTEGER columns and type as the only nullable column.
     */
    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `schedules` (`id` TEXT PRIMARY KEY NOT NULL, `guid` TEXT NOT NULL, `title` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `hasAlert` INTEGER NOT NULL, `type` TEXT, `isMedalEvent` INTEGER NOT NULL, `isTeamCanada` INTEGER NOT NULL)");
        }
    };

    private static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // SQLite only allows adding a NOT NULL column when it has a non-null default, so
            // DEFAULT 0 fills requestCode with 0 on every existing schedule row. If the ALTER
            // throws SQLiteException, for example because requestCode already exists, the catch
            // rebuilds schedules from scratch with requestCode as its second column, and all
            // stored schedules are lost.
            try {
                database.execSQL("ALTER TABLE `schedules` ADD COLUMN `requestCode` INTEGER DEFAULT 0 NOT NULL");
            } catch (SQLiteException e) {
                database.execSQL("DROP TABLE `schedules`");
                database.execSQL("CREATE TABLE IF NOT EXISTS `schedules` (`id` TEXT PRIMARY KEY NOT NULL, `requestCode` INTEGER DEFAULT 0 NOT NULL, `guid` TEXT NOT NULL, `title` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `hasAlert` INTEGER NOT NULL, `type` TEXT, `isMedalEvent` INTEGER NOT NULL, `isTeamCanada` INTEGER NOT NULL)");
            }
        }
    };

    /**
     * Rebuilds dal_requests with content_keywords_tags, content_keywords_concepts and
     * sponsor_name. sponsor_name already existed since MIGRATION_21_22, but its values are lost
     * with the dropped table.
     */
    private static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `dal_requests`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` INTEGER NOT NULL, `event` TEXT, `app_name` TEXT, `app_version` TEXT, `app_build` TEXT, `app_pillar` TEXT, `content_area` TEXT, `content_tier` TEXT, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` REAL, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `content_media_component` TEXT, `content_media_region` TEXT, `content_media_totalChapters` INTEGER, `device_id_uuid` TEXT, `device_id_gaid` TEXT, `device_os_name` TEXT, `device_os_version` TEXT, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT, `user_id_cbc` TEXT, `user_experiment_id` TEXT, `user_experiment_variant` TEXT, `feature_name` TEXT, `referrer_campaign` TEXT, `session_ids` TEXT, `session_ts` INTEGER, `player_playhead` INTEGER, `player_mediaChapter_length` REAL, `player_mediaChapter_position` INTEGER, `player_mediaChapter_offset` INTEGER, `player_mediaAd_playerName` TEXT, `player_mediaAd_length` REAL, `player_mediaAd_name` TEXT, `player_mediaAd_id` TEXT, `player_mediaAd_podPosition` INTEGER, `player_mediaAdBreak_offset` INTEGER, `player_mediaAdBreak_name` TEXT, `player_mediaAdBreak_podIndex` INTEGER, `content_keywords_tag` TEXT, `content_keywords_tags` TEXT, `content_keywords_concepts` TEXT, `sponsor_name` TEXT, `content_media_sport` TEXT, PRIMARY KEY(`ts`))");
        }
    };

    /**
     * Appends a nullable backgroundHeader column to section_items; existing rows get NULL.
     */
    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `section_items` ADD COLUMN `backgroundHeader` TEXT");
        }
    };

    /**
     * Both user id columns are added with ADD COLUMN, so rows in dal_requests survive and hold
     * NULL in them.
     */
    private static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `dal_requests` ADD COLUMN `user_id_lr` TEXT");
            database.execSQL("ALTER TABLE `dal_requests` ADD COLUMN `user_id_cbcplus` TEXT");
        }
    };

    /**
     * Rebuilds deep_link_lineups with a new nullable fileUrl column and with slug no longer NOT
     * NULL. Since ALTER TABLE cannot drop a NOT NULL constraint, the table is dropped and its rows
     * are lost.
     */
    private static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `deep_link_lineups`");
            // The statement is split over concatenated strings, and each piece ends with a space
            // or comma so the joined SQL stays valid. For example, "`subSection3` TEXT " + "NOT
            // NULL" joins into "`subSection3` TEXT NOT NULL".
            database.execSQL("CREATE TABLE IF NOT EXISTS `deep_link_lineups` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `fileUrl` TEXT ," +
                    "`orderLineupId` TEXT NOT NULL, `slug` TEXT, `path` TEXT NOT NULL, `type` TEXT NOT NULL, `subSection1` TEXT NOT NULL, `subSection2` TEXT NOT NULL, `subSection3` TEXT " +
                    "NOT NULL, `subSection4` TEXT NOT NULL, `contentArea` TEXT NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Appends a nullable toolbarTitle to section_items; existing rows get NULL.
     */
    private static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE `section_items` ADD COLUMN `toolbarTitle` TEXT");
        }
    };

    private static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Recreates aggregate_items with description now nullable. Every cached item is
            // cleared, and page stays NOT NULL.
            database.execSQL("DROP TABLE `aggregate_items`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `aggregate_items` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`screenName` TEXT, `subscreenName` TEXT, `page` INTEGER  NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, " +
                    "`source` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, " +
                    "`updatedAt` INTEGER NOT NULL, `publishedAt` INTEGER NOT NULL, `embedTypes` TEXT, `typeAttributes` TEXT NOT NULL)");

            // user_consent is appended with ADD COLUMN, so rows in dal_requests are kept and hold
            // NULL in it.
            database.execSQL("ALTER TABLE `dal_requests` ADD COLUMN `user_consent` TEXT");
        }
    };

    /**
     * Returns the shared database and builds it on the first call, using the context from
     * CbcApplication.getContext(). Later calls return the stored object without building it again.
     */
    static public CbcDatabase getInstance() {
        if (instance == null) {
            // Room links registered migrations by their start and end versions, so the order of
            // the arguments does not matter, but every step must be present. With no fallback
            // configured, opening a file whose version has no path to the target fails. For
            // example, a file at version 27 passes through MIGRATION_27_28, MIGRATION_28_29 and
            // MIGRATION_29_30 in turn when the database is first opened, not when build() returns.
            // allowMainThreadQueries turns off Room's check that rejects queries on the main
            // thread, so DAO calls made there run instead of throwing.
            instance = Room.databaseBuilder(CbcApplication.getContext(),
                    CbcDatabase.class,
                    databaseName)
                    .addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10,
                            MIGRATION_10_11,
                            MIGRATION_11_12,
                            MIGRATION_12_13,
                            MIGRATION_13_14,
                            MIGRATION_14_15,
                            MIGRATION_15_16,
                            MIGRATION_16_17,
                            MIGRATION_17_18,
                            MIGRATION_18_19,
                            MIGRATION_19_20,
                            MIGRATION_20_21,
                            MIGRATION_21_22,
                            MIGRATION_22_23,
                            MIGRATION_23_24,
                            MIGRATION_24_25,
                            MIGRATION_25_26,
                            MIGRATION_26_27,
                            MIGRATION_27_28,
                            MIGRATION_28_29,
                            MIGRATION_29_30)
                    .allowMainThreadQueries()
                    .build();
        }

        // Once built, the same object is returned on every call, so all callers share one set of
        // DAOs and one open database.
        return instance;
    }
}
