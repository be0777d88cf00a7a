/*
 * Defines the concrete database behind CbcDatabase: it tells SQLite how to create, drop, open and
 * check twelve tables, and hands out one lazily built DAO per interface. The flow starts in
 * createOpenHelper, whose RoomOpenHelper delegate is called back by the platform open helper. On a
 * fresh file it runs createAllTables and then onCreate; on a version change it runs migrations, or
 * dropAllTables followed by createAllTables, and then onValidateSchema; on every open it runs
 * onOpen. The table names appear in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, and these five lists must change together. The DAO
 * fields are shared by all threads and are filled at most once each, under the database object's
 * own lock.
 */
package ca.cyletra.android.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ca.cyletra.aggregate.CategoryDao;
import ca.cyletra.aggregate.CategoryDao_Impl;
import ca.cyletra.android.lineup.LineupItemDao;
import ca.cyletra.android.lineup.LineupItemDao_Impl;
import ca.cyletra.android.sections.SectionItemDao;
import ca.cyletra.android.sections.SectionItemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of {@link CbcDatabase}, schema version 30. createAllTables builds the same
 * tables that the migrations 1 to 30 leave behind, and onValidateSchema checks an opened or
 * migrated database against them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CbcDatabase_Impl extends CbcDatabase {
  // Cached DAO, null until alertDao() first runs. It is volatile so that the unlocked null check
  // in the getter sees either null or a fully constructed object, never one whose constructor has
  // not finished.
  private volatile AlertDao _alertDao;

  // Same lazy, volatile caching as _alertDao; filled by categoryDao() and then reused for the life
  // of this database object.
  private volatile CategoryDao _categoryDao;

  // Filled on the first call to deepLinkLineupDao(); read without the lock on later calls, which
  // is why it is volatile.
  private volatile DeepLinkLineupDao _deepLinkLineupDao;

  // Filled on the first call to lineupItemDao() and reused afterwards.
  private volatile LineupItemDao _lineupItemDao;

  // Filled on the first call to screenWithBucketsDao() and reused afterwards.
  private volatile ScreenWithBucketsDao _screenWithBucketsDao;

  // Filled on the first call to subjectsDao() and reused afterwards.
  private volatile SubjectsDao _subjectsDao;

  // Filled on the first call to continuousStoryDao() and reused afterwards.
  private volatile ContinuousStoryDao _continuousStoryDao;

  // Filled on the first call to contentStateDao() and reused afterwards.
  private volatile ContentStateDao _contentStateDao;

  // Filled on the first call to sectionItemDao() and reused afterwards.
  private volatile SectionItemDao _sectionItemDao;

  // Filled on the first call to dalRequestDao() and reused afterwards.
  private volatile DalRequestDao _dalRequestDao;

  // Filled on the first call to scheduleDao() and reused afterwards.
  private volatile ScheduleDao _scheduleDao;

  // Called by RoomDatabase during initialisation with the builder's configuration; every later
  // query goes through the helper returned here via getOpenHelper. The file itself is only touched
  // when a readable or writable database is first requested, and that is when the delegate below
  // runs.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 30 given to the delegate is the schema version stored in SQLite's user_version; a file
    // with a lower version makes RoomOpenHelper look for a migration path up to 30 in the
    // configuration. The two hash strings after the delegate are the identity hashes
    // RoomOpenHelper will accept when it reads room_master_table; the first must stay equal to the
    // value inserted by createAllTables, or a freshly created database would fail the identity
    // check on its next open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(30) {
      // Runs on a brand-new database file, and again after dropAllTables during a destructive
      // fallback. Every statement uses IF NOT EXISTS, so a leftover table with the same name is
      // kept as it is rather than replaced or causing an error.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The primary key is name, not id: id is a nullable INTEGER with no key role, so two
        // alerts with the same name collide while the same id may repeat or be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alerts` (`id` INTEGER, `name` TEXT NOT NULL, `tag` TEXT, `type` TEXT, PRIMARY KEY(`name`))");
        // localId is an AUTOINCREMENT rowid key, so a row inserted with a null localId gets a new
        // number and numbers are not handed out again after deletes. id is a separate NOT NULL
        // column with no uniqueness. Backtick quoting lets the SQL keyword set serve as a column
        // name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `set` TEXT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `slug` TEXT NOT NULL, `image` TEXT, `metadata` TEXT NOT NULL)");
        // id is supplied by the caller, with no AUTOINCREMENT. Every column except fileUrl and
        // slug is NOT NULL, so the four subSection columns, contentArea and contentType must hold
        // a value on every insert or SQLite rejects the row with a constraint error.
        db.execSQL("CREATE TABLE IF NOT EXISTS `deep_link_lineups` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `fileUrl` TEXT, `orderLineupId` TEXT NOT NULL, `slug` TEXT, `path` TEXT NOT NULL, `type` TEXT NOT NULL, `subSection1` TEXT NOT NULL, `subSection2` TEXT NOT NULL, `subSection3` TEXT NOT NULL, `subSection4` TEXT NOT NULL, `contentArea` TEXT NOT NULL, `contentType` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Rows are keyed only by the AUTOINCREMENT localId; the text id, screenName, subscreenName
        // and page carry no uniqueness, so the same id may be stored once per page or screen, or
        // twice on the same page if inserted twice. updatedAt and publishedAt are stored as
        // INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `aggregate_items` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `screenName` TEXT, `subscreenName` TEXT, `page` INTEGER NOT NULL, `id` TEXT NOT NULL, `type` TEXT NOT NULL, `source` TEXT NOT NULL, `sourceId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `updatedAt` INTEGER NOT NULL, `publishedAt` INTEGER NOT NULL, `embedTypes` TEXT, `typeAttributes` TEXT NOT NULL)");
        // The key is subscreenName alone, so two rows with the same subscreenName under different
        // screenName values cannot coexist; with INSERT OR REPLACE the later row removes the
        // earlier one.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bucket_standalones` (`screenName` TEXT NOT NULL, `subscreenName` TEXT NOT NULL, `position` INTEGER NOT NULL, `configuration` TEXT NOT NULL, PRIMARY KEY(`subscreenName`))");
        // Keyed by name; filename, version, description and background are all optional, so a
        // screen row can exist with only its name.
        db.execSQL("CREATE TABLE IF NOT EXISTS `screens` (`name` TEXT NOT NULL, `filename` TEXT, `version` INTEGER, `description` TEXT, `background` TEXT, PRIMARY KEY(`name`))");
        // id is caller-supplied and type is an INTEGER that must be present; subject is the only
        // optional column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `subjects` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `subject` TEXT, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Composite key of storyId then lineupSlug: the same story may appear in many lineups but
        // only once per lineup. This key order is why onValidateSchema gives storyId key position
        // 1 and lineupSlug position 2, although lineupSlug is listed first.
        db.execSQL("CREATE TABLE IF NOT EXISTS `continuous_stories` (`lineupSlug` TEXT NOT NULL, `storyId` TEXT NOT NULL, `type` TEXT NOT NULL, `embedType` TEXT, PRIMARY KEY(`storyId`, `lineupSlug`))");
        // One row per text id; isSaved must be set, while timeSaved may be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `content_states` (`id` TEXT NOT NULL, `isSaved` INTEGER NOT NULL, `timeSaved` INTEGER, PRIMARY KEY(`id`))");
        // id here is the AUTOINCREMENT key, unlike itemId, which is an ordinary nullable INTEGER;
        // title, set, type and tracking are required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `section_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `set` TEXT NOT NULL, `type` TEXT NOT NULL, `filename` TEXT, `screenName` TEXT, `image` TEXT, `featureName` TEXT, `tracking` TEXT NOT NULL, `aggregateRequest` TEXT, `subtitle` TEXT, `itemId` INTEGER, `subTabs` TEXT, `backgroundHeader` TEXT, `toolbarTitle` TEXT)");
        // Sixty columns, all nullable except ts, which is the whole primary key: two rows with the
        // same ts value collide, so whatever writes here must give each row a distinct ts. Three
        // columns are REAL, the duration and the two length columns, and onValidateSchema expects
        // exactly those types.
        db.execSQL("CREATE TABLE IF NOT EXISTS `dal_requests` (`ts` INTEGER NOT NULL, `event` TEXT, `app_name` TEXT, `app_version` TEXT, `app_build` TEXT, `app_pillar` TEXT, `content_area` TEXT, `content_tier` TEXT, `content_id` TEXT, `content_cms` TEXT, `content_title` TEXT, `content_type` TEXT, `content_subsection1` TEXT, `content_subsection2` TEXT, `content_subsection3` TEXT, `content_subsection4` TEXT, `content_media_audioVideo` TEXT, `content_media_streamType` TEXT, `content_media_duration` REAL, `content_media_type` TEXT, `content_media_show` TEXT, `content_media_genre` TEXT, `content_media_component` TEXT, `content_media_region` TEXT, `content_media_totalChapters` INTEGER, `device_id_uuid` TEXT, `device_id_gaid` TEXT, `device_os_name` TEXT, `device_os_version` TEXT, `device_geo_city` TEXT, `device_geo_region` TEXT, `device_geo_country` TEXT, `user_tier` TEXT, `user_id_cbc` TEXT, `user_experiment_id` TEXT, `user_experiment_variant` TEXT, `feature_name` TEXT, `referrer_campaign` TEXT, `session_ids` TEXT, `session_ts` INTEGER, `player_playhead` INTEGER, `player_mediaChapter_length` REAL, `player_mediaChapter_position` INTEGER, `player_mediaChapter_offset` INTEGER, `player_mediaAd_playerName` TEXT, `player_mediaAd_length` REAL, `player_mediaAd_name` TEXT, `player_mediaAd_id` TEXT, `player_mediaAd_podPosition` INTEGER, `player_mediaAdBreak_offset` INTEGER, `player_mediaAdBreak_name` TEXT, `player_mediaAdBreak_podIndex` INTEGER, `content_keywords_tag` TEXT, `content_keywords_tags` TEXT, `content_keywords_concepts` TEXT, `sponsor_name` TEXT, `content_media_sport` TEXT, `user_id_lr` TEXT, `user_id_cbcplus` TEXT, `user_consent` TEXT, PRIMARY KEY(`ts`))");
        // requestCode is the only column in the schema with a DEFAULT, so a row inserted without
        // it gets 0; the default "0" expected in onValidateSchema has to be kept in step with this
        // clause.
        db.execSQL("CREATE TABLE IF NOT EXISTS `schedules` (`id` TEXT NOT NULL, `requestCode` INTEGER DEFAULT 0 NOT NULL, `guid` TEXT NOT NULL, `title` TEXT NOT NULL, `startTime` TEXT NOT NULL, `endTime` TEXT NOT NULL, `hasAlert` INTEGER NOT NULL, `type` TEXT, `isMedalEvent` INTEGER NOT NULL, `isTeamCanada` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds this schema's identity hash in a single row. dropAllTables
        // leaves it in place, and RoomOpenHelper reads it on open to decide whether the file
        // matches this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps the table at one row even when createAllTables runs again after
        // a destructive fallback, overwriting whatever hash was stored. The literal must equal the
        // first hash passed to RoomOpenHelper at the end of the delegate.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97e0ce528ed7b4a00b4f39b947e8d013')");
      }

      // Used when the stored version has no migration path and the configuration allows
      // destructive migration; RoomOpenHelper then calls createAllTables. A table created there
      // but missing here would keep its old rows and its old shape through the rebuild.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No table declares a foreign key, so the drop order carries no constraint; what matters
        // is that all twelve tables from createAllTables appear.
        db.execSQL("DROP TABLE IF EXISTS `alerts`");
        db.execSQL("DROP TABLE IF EXISTS `categories`");
        db.execSQL("DROP TABLE IF EXISTS `deep_link_lineups`");
        db.execSQL("DROP TABLE IF EXISTS `aggregate_items`");
        db.execSQL("DROP TABLE IF EXISTS `bucket_standalones`");
        db.execSQL("DROP TABLE IF EXISTS `screens`");
        db.execSQL("DROP TABLE IF EXISTS `subjects`");
        db.execSQL("DROP TABLE IF EXISTS `continuous_stories`");
        db.execSQL("DROP TABLE IF EXISTS `content_states`");
        db.execSQL("DROP TABLE IF EXISTS `section_items`");
        db.execSQL("DROP TABLE IF EXISTS `dal_requests`");
        db.execSQL("DROP TABLE IF EXISTS `schedules`");
        // The callback list is read into a local once, so the loop works on a single list even if
        // the field is reassigned meanwhile; a null list is simply skipped.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Each callback learns that all data was discarded; this happens after the drops and
            // before RoomOpenHelper rebuilds the tables.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called by RoomOpenHelper after createAllTables on a new file. It only forwards to the
      // builder's callbacks, so any initial rows have to come from those callbacks.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Runs each time the file is opened, after any create or migration has finished.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Storing the connection first means the tracker setup and the callbacks below already
        // find it as the database's current connection.
        mDatabase = db;
        // Prepares change tracking for the tables listed in createInvalidationTracker. It runs
        // before the builder's callbacks, so those callbacks get a database whose tracking is
        // already set up.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before the migrations taken from the configuration are applied.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers so migrations can alter tables without them
        // firing. This schema has no FTS tables, since the shadow table map in
        // createInvalidationTracker is empty, so there are normally none to remove.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs here after migrations. RoomOpenHelper goes on to onValidateSchema, so a
      // migration that leaves any table in a different shape fails there.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table with the shape the entity classes expect. Each TableInfo.Column takes
      // the name, SQL type, NOT NULL flag, position in the primary key (0 when outside it, 1 and
      // up inside), default value, and a marker that it comes from an entity. TableInfo.read
      // fetches the actual columns, foreign keys and indices from SQLite, and equals decides. The
      // first mismatch returns false with the table, its entity class and both descriptions, and
      // RoomOpenHelper turns that into an IllegalStateException, so the database will not open
      // with a wrong schema.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The initial capacity equals the table's column count, 4 here; it only sizes the map and
        // sets no limit.
        final HashMap<String, TableInfo.Column> _columnsAlerts = new HashMap<String, TableInfo.Column>(4);
        // id: INTEGER, nullable, not part of the key, matching the alerts definition in
        // createAllTables.
        _columnsAlerts.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // name is NOT NULL with key position 1, the single-column key of alerts.
        _columnsAlerts.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlerts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty: alerts has no foreign keys or indices, and TableInfo.read must find
        // none either, so an index added in a migration without being declared here would fail
        // this check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlerts = new TableInfo("alerts", _columnsAlerts, _foreignKeysAlerts, _indicesAlerts);
        final TableInfo _existingAlerts = TableInfo.read(db, "alerts");
        // A missing table also fails here: TableInfo.read then finds no columns, which differs
        // from the expected table, and the message shows the empty result under Found.
        if (!_infoAlerts.equals(_existingAlerts)) {
          return new RoomOpenHelper.ValidationResult(false, "alerts(ca.cyletra.android.model.Alert).\n"
                  + " Expected:\n" + _infoAlerts + "\n"
                  + " Found:\n" + _existingAlerts);
        }
        // categories: localId is NOT NULL at key position 1, which is how INTEGER PRIMARY KEY
        // AUTOINCREMENT NOT NULL reads back; set and image are the only nullable columns.
        final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(7);
        _columnsCategories.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("set", new TableInfo.Column("set", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategories.put("metadata", new TableInfo.Column("metadata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
        final TableInfo _existingCategories = TableInfo.read(db, "categories");
        if (!_infoCategories.equals(_existingCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "categories(ca.cyletra.aggregate.Category).\n"
                  + " Expected:\n" + _infoCategories + "\n"
                  + " Found:\n" + _existingCategories);
        }
        // deep_link_lineups: thirteen columns; id is the key, and only fileUrl and slug may be
        // null.
        final HashMap<String, TableInfo.Column> _columnsDeepLinkLineups = new HashMap<String, TableInfo.Column>(13);
        _columnsDeepLinkLineups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("orderLineupId", new TableInfo.Column("orderLineupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("subSection1", new TableInfo.Column("subSection1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("subSection2", new TableInfo.Column("subSection2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("subSection3", new TableInfo.Column("subSection3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("subSection4", new TableInfo.Column("subSection4", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("contentArea", new TableInfo.Column("contentArea", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeepLinkLineups.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeepLinkLineups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeepLinkLineups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeepLinkLineups = new TableInfo("deep_link_lineups", _columnsDeepLinkLineups, _foreignKeysDeepLinkLineups, _indicesDeepLinkLineups);
        final TableInfo _existingDeepLinkLineups = TableInfo.read(db, "deep_link_lineups");
        if (!_infoDeepLinkLineups.equals(_existingDeepLinkLineups)) {
          return new RoomOpenHelper.ValidationResult(false, "deep_link_lineups(ca.cyletra.android.data.entities.DeepLinkLineup).\n"
                  + " Expected:\n" + _infoDeepLinkLineups + "\n"
                  + " Found:\n" + _existingDeepLinkLineups);
        }
        // aggregate_items: fourteen columns with localId as key; screenName, subscreenName,
        // description and embedTypes are the nullable ones.
        final HashMap<String, TableInfo.Column> _columnsAggregateItems = new HashMap<String, TableInfo.Column>(14);
        _columnsAggregateItems.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("screenName", new TableInfo.Column("screenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("subscreenName", new TableInfo.Column("subscreenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("page", new TableInfo.Column("page", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("id", new TableInfo.Column("id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("source", new TableInfo.Column("source", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("sourceId", new TableInfo.Column("sourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("embedTypes", new TableInfo.Column("embedTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAggregateItems.put("typeAttributes", new TableInfo.Column("typeAttributes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAggregateItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAggregateItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAggregateItems = new TableInfo("aggregate_items", _columnsAggregateItems, _foreignKeysAggregateItems, _indicesAggregateItems);
        final TableInfo _existingAggregateItems = TableInfo.read(db, "aggregate_items");
        if (!_infoAggregateItems.equals(_existingAggregateItems)) {
          return new RoomOpenHelper.ValidationResult(false, "aggregate_items(ca.cyletra.aggregate.AggregateItem).\n"
                  + " Expected:\n" + _infoAggregateItems + "\n"
                  + " Found:\n" + _existingAggregateItems);
        }
        // bucket_standalones: subscreenName has key position 1 and screenName position 0, so a
        // migration must key this table on subscreenName alone.
        final HashMap<String, TableInfo.Column> _columnsBucketStandalones = new HashMap<String, TableInfo.Column>(4);
        _columnsBucketStandalones.put("screenName", new TableInfo.Column("screenName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBucketStandalones.put("subscreenName", new TableInfo.Column("subscreenName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBucketStandalones.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBucketStandalones.put("configuration", new TableInfo.Column("configuration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBucketStandalones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBucketStandalones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBucketStandalones = new TableInfo("bucket_standalones", _columnsBucketStandalones, _foreignKeysBucketStandalones, _indicesBucketStandalones);
        final TableInfo _existingBucketStandalones = TableInfo.read(db, "bucket_standalones");
        if (!_infoBucketStandalones.equals(_existingBucketStandalones)) {
          return new RoomOpenHelper.ValidationResult(false, "bucket_standalones(ca.cyletra.android.data.entities.BucketStandalone).\n"
                  + " Expected:\n" + _infoBucketStandalones + "\n"
                  + " Found:\n" + _existingBucketStandalones);
        }
        // screens: name at key position 1; version is a nullable INTEGER, so code reading it has
        // to allow null.
        final HashMap<String, TableInfo.Column> _columnsScreens = new HashMap<String, TableInfo.Column>(5);
        _columnsScreens.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreens.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreens.put("version", new TableInfo.Column("version", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreens.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreens.put("background", new TableInfo.Column("background", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreens = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreens = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreens = new TableInfo("screens", _columnsScreens, _foreignKeysScreens, _indicesScreens);
        final TableInfo _existingScreens = TableInfo.read(db, "screens");
        if (!_infoScreens.equals(_existingScreens)) {
          return new RoomOpenHelper.ValidationResult(false, "screens(ca.cyletra.android.data.entities.Screen).\n"
                  + " Expected:\n" + _infoScreens + "\n"
                  + " Found:\n" + _existingScreens);
        }
        // subjects: id is the key and type a NOT NULL INTEGER, while subject stays optional.
        final HashMap<String, TableInfo.Column> _columnsSubjects = new HashMap<String, TableInfo.Column>(4);
        _columnsSubjects.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjects.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjects.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubjects.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubjects = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubjects = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubjects = new TableInfo("subjects", _columnsSubjects, _foreignKeysSubjects, _indicesSubjects);
        final TableInfo _existingSubjects = TableInfo.read(db, "subjects");
        if (!_infoSubjects.equals(_existingSubjects)) {
          return new RoomOpenHelper.ValidationResult(false, "subjects(ca.cyletra.android.data.entities.Subject).\n"
                  + " Expected:\n" + _infoSubjects + "\n"
                  + " Found:\n" + _existingSubjects);
        }
        // continuous_stories: lineupSlug has key position 2 and storyId position 1, mirroring
        // PRIMARY KEY(storyId, lineupSlug); swapping these numbers would make every existing
        // database fail the check.
        final HashMap<String, TableInfo.Column> _columnsContinuousStories = new HashMap<String, TableInfo.Column>(4);
        _columnsContinuousStories.put("lineupSlug", new TableInfo.Column("lineupSlug", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinuousStories.put("storyId", new TableInfo.Column("storyId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinuousStories.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContinuousStories.put("embedType", new TableInfo.Column("embedType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContinuousStories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContinuousStories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContinuousStories = new TableInfo("continuous_stories", _columnsContinuousStories, _foreignKeysContinuousStories, _indicesContinuousStories);
        final TableInfo _existingContinuousStories = TableInfo.read(db, "continuous_stories");
        if (!_infoContinuousStories.equals(_existingContinuousStories)) {
          return new RoomOpenHelper.ValidationResult(false, "continuous_stories(ca.cyletra.aggregate.ContinuousStories).\n"
                  + " Expected:\n" + _infoContinuousStories + "\n"
                  + " Found:\n" + _existingContinuousStories);
        }
        // content_states: the text id is the key, and timeSaved is the only nullable column.
        final HashMap<String, TableInfo.Column> _columnsContentStates = new HashMap<String, TableInfo.Column>(3);
        _columnsContentStates.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentStates.put("isSaved", new TableInfo.Column("isSaved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsContentStates.put("timeSaved", new TableInfo.Column("timeSaved", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysContentStates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContentStates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContentStates = new TableInfo("content_states", _columnsContentStates, _foreignKeysContentStates, _indicesContentStates);
        final TableInfo _existingContentStates = TableInfo.read(db, "content_states");
        if (!_infoContentStates.equals(_existingContentStates)) {
          return new RoomOpenHelper.ValidationResult(false, "content_states(ca.cyletra.android.data.entities.ContentState).\n"
                  + " Expected:\n" + _infoContentStates + "\n"
                  + " Found:\n" + _existingContentStates);
        }
        // section_items: fifteen columns; id is the AUTOINCREMENT key, and itemId is an ordinary
        // nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSectionItems = new HashMap<String, TableInfo.Column>(15);
        _columnsSectionItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("set", new TableInfo.Column("set", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("screenName", new TableInfo.Column("screenName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("featureName", new TableInfo.Column("featureName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("tracking", new TableInfo.Column("tracking", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("aggregateRequest", new TableInfo.Column("aggregateRequest", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("subTabs", new TableInfo.Column("subTabs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("backgroundHeader", new TableInfo.Column("backgroundHeader", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSectionItems.put("toolbarTitle", new TableInfo.Column("toolbarTitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSectionItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSectionItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSectionItems = new TableInfo("section_items", _columnsSectionItems, _foreignKeysSectionItems, _indicesSectionItems);
        final TableInfo _existingSectionItems = TableInfo.read(db, "section_items");
        if (!_infoSectionItems.equals(_existingSectionItems)) {
          return new RoomOpenHelper.ValidationResult(false, "section_items(ca.cyletra.android.sections.SectionItem).\n"
                  + " Expected:\n" + _infoSectionItems + "\n"
                  + " Found:\n" + _existingSectionItems);
        }
        // dal_requests: sixty columns, hence the capacity of 60; ts is the only NOT NULL column
        // and the sole key.
        final HashMap<String, TableInfo.Column> _columnsDalRequests = new HashMap<String, TableInfo.Column>(60);
        _columnsDalRequests.put("ts", new TableInfo.Column("ts", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("app_name", new TableInfo.Column("app_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("app_version", new TableInfo.Column("app_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("app_build", new TableInfo.Column("app_build", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("app_pillar", new TableInfo.Column("app_pillar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_area", new TableInfo.Column("content_area", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_tier", new TableInfo.Column("content_tier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_id", new TableInfo.Column("content_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_cms", new TableInfo.Column("content_cms", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_title", new TableInfo.Column("content_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_subsection1", new TableInfo.Column("content_subsection1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_subsection2", new TableInfo.Column("content_subsection2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_subsection3", new TableInfo.Column("content_subsection3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_subsection4", new TableInfo.Column("content_subsection4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_audioVideo", new TableInfo.Column("content_media_audioVideo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_streamType", new TableInfo.Column("content_media_streamType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_duration", new TableInfo.Column("content_media_duration", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_type", new TableInfo.Column("content_media_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_show", new TableInfo.Column("content_media_show", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_genre", new TableInfo.Column("content_media_genre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_component", new TableInfo.Column("content_media_component", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_region", new TableInfo.Column("content_media_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_totalChapters", new TableInfo.Column("content_media_totalChapters", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("device_id_uuid", new TableInfo.Column("device_id_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("device_id_gaid", new TableInfo.Column("device_id_gaid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("device_os_name", new TableInfo.Column("device_os_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("device_os_version", new TableInfo.Column("device_os_version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("device_geo_city", new TableInfo.Column("device_geo_city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("device_geo_region", new TableInfo.Column("device_geo_region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("device_geo_country", new TableInfo.Column("device_geo_country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("user_tier", new TableInfo.Column("user_tier", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("user_id_cbc", new TableInfo.Column("user_id_cbc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("user_experiment_id", new TableInfo.Column("user_experiment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("user_experiment_variant", new TableInfo.Column("user_experiment_variant", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("feature_name", new TableInfo.Column("feature_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("referrer_campaign", new TableInfo.Column("referrer_campaign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("session_ids", new TableInfo.Column("session_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("session_ts", new TableInfo.Column("session_ts", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_playhead", new TableInfo.Column("player_playhead", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaChapter_length", new TableInfo.Column("player_mediaChapter_length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaChapter_position", new TableInfo.Column("player_mediaChapter_position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaChapter_offset", new TableInfo.Column("player_mediaChapter_offset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaAd_playerName", new TableInfo.Column("player_mediaAd_playerName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaAd_length", new TableInfo.Column("player_mediaAd_length", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaAd_name", new TableInfo.Column("player_mediaAd_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaAd_id", new TableInfo.Column("player_mediaAd_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaAd_podPosition", new TableInfo.Column("player_mediaAd_podPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaAdBreak_offset", new TableInfo.Column("player_mediaAdBreak_offset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaAdBreak_name", new TableInfo.Column("player_mediaAdBreak_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("player_mediaAdBreak_podIndex", new TableInfo.Column("player_mediaAdBreak_podIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_keywords_tag", new TableInfo.Column("content_keywords_tag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_keywords_tags", new TableInfo.Column("content_keywords_tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_keywords_concepts", new TableInfo.Column("content_keywords_concepts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("sponsor_name", new TableInfo.Column("sponsor_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("content_media_sport", new TableInfo.Column("content_media_sport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("user_id_lr", new TableInfo.Column("user_id_lr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("user_id_cbcplus", new TableInfo.Column("user_id_cbcplus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalRequests.put("user_consent", new TableInfo.Column("user_consent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDalRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDalRequests = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDalRequests = new TableInfo("dal_requests", _columnsDalRequests, _foreignKeysDalRequests, _indicesDalRequests);
        final TableInfo _existingDalRequests = TableInfo.read(db, "dal_requests");
        if (!_infoDalRequests.equals(_existingDalRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "dal_requests(ca.cyletra.android.data.entities.DalRequest).\n"
                  + " Expected:\n" + _infoDalRequests + "\n"
                  + " Found:\n" + _existingDalRequests);
        }
        // schedules: ten columns; this is the one table whose expected columns include a default
        // value.
        final HashMap<String, TableInfo.Column> _columnsSchedules = new HashMap<String, TableInfo.Column>(10);
        _columnsSchedules.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // The fifth argument, "0", is the expected default and corresponds to DEFAULT 0 in
        // createAllTables; a migration that adds requestCode needs the same default clause to
        // pass.
        _columnsSchedules.put("requestCode", new TableInfo.Column("requestCode", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("startTime", new TableInfo.Column("startTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("endTime", new TableInfo.Column("endTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("hasAlert", new TableInfo.Column("hasAlert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("isMedalEvent", new TableInfo.Column("isMedalEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSchedules.put("isTeamCanada", new TableInfo.Column("isTeamCanada", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSchedules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSchedules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSchedules = new TableInfo("schedules", _columnsSchedules, _foreignKeysSchedules, _indicesSchedules);
        final TableInfo _existingSchedules = TableInfo.read(db, "schedules");
        if (!_infoSchedules.equals(_existingSchedules)) {
          return new RoomOpenHelper.ValidationResult(false, "schedules(ca.cyletra.android.schedule.data.ScheduleEntity).\n"
                  + " Expected:\n" + _infoSchedules + "\n"
                  + " Found:\n" + _existingSchedules);
        }
        // All twelve tables matched, so the null message is never shown.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "97e0ce528ed7b4a00b4f39b947e8d013", "05226ffbf4c9eef66644944e45a72ee5");
    // Builds the platform helper settings from the builder's Context, the file name, and the
    // RoomOpenHelper above as callback. A null name, as the in-memory builder supplies, makes the
    // helper keep the database in memory instead of in a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder, so a different SQLite helper implementation can be
    // plugged in without changes to this class.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the tables whose changes are reported to observers such as LiveData or Flow queries; a
  // table left out here would never notify them.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: this schema has no FTS shadow tables and no views, so each name below
    // stands only for itself.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These twelve names have to match the tables in createAllTables exactly.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "alerts","categories","deep_link_lineups","aggregate_items","bucket_standalones","screens","subjects","continuous_stories","content_states","section_items","dal_requests","schedules");
  }

  // Deletes every row from all twelve tables but keeps the tables and room_master_table. DELETE
  // leaves SQLite's AUTOINCREMENT counters in place, so keys keep growing: if categories last used
  // localId 57, the first insert after clearing gets 58.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    // Opening the writable database can itself trigger create or migration through the delegate
    // above, before any delete runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes run in one transaction: if any of them throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the whole batch back, leaving every table as it was.
      super.beginTransaction();
      // Plain DELETE without WHERE; with no foreign keys between these tables, the order of the
      // deletes does not matter.
      _db.execSQL("DELETE FROM `alerts`");
      _db.execSQL("DELETE FROM `categories`");
      _db.execSQL("DELETE FROM `deep_link_lineups`");
      _db.execSQL("DELETE FROM `aggregate_items`");
      _db.execSQL("DELETE FROM `bucket_standalones`");
      _db.execSQL("DELETE FROM `screens`");
      _db.execSQL("DELETE FROM `subjects`");
      _db.execSQL("DELETE FROM `continuous_stories`");
      _db.execSQL("DELETE FROM `content_states`");
      _db.execSQL("DELETE FROM `section_items`");
      _db.execSQL("DELETE FROM `dal_requests`");
      _db.execSQL("DELETE FROM `schedules`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, committed or rolled
      // back, even when a delete throws.
      super.endTransaction();
      // A FULL checkpoint copies write-ahead log pages into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when clearAllTables was called
      // within an outer one; in that case the deletes also commit only when that outer transaction
      // does.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space of the deleted rows is given back.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing.
  // RoomDatabase checks these against the converters supplied to the builder during
  // initialisation, and a missing one stops initialisation with an exception.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AlertDao.class, AlertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CategoryDao.class, CategoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DeepLinkLineupDao.class, DeepLinkLineupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LineupItemDao.class, LineupItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScreenWithBucketsDao.class, ScreenWithBucketsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubjectsDao.class, SubjectsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContinuousStoryDao.class, ContinuousStoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ContentStateDao.class, ContentStateDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SectionItemDao.class, SectionItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DalRequestDao.class, DalRequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleDao.class, ScheduleDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set, since no auto migration here needs a spec object.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations are supplied, so every step up to version 30 has to come from
  // Migration objects in the builder configuration, or from the destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: after the first call, the unlocked read returns the cached DAO.
  // Otherwise the lock on this database is taken, the field is checked again so two racing threads
  // build only one AlertDao_Impl, and that instance is returned.
  @Override
  public AlertDao alertDao() {
    if (_alertDao != null) {
      return _alertDao;
    } else {
      // Locks the database object itself; all DAO getters share this lock, so first calls to
      // different getters also wait for each other briefly.
      synchronized(this) {
        // Second check inside the lock: another thread may have created the DAO between the first
        // check and taking the lock.
        if(_alertDao == null) {
          _alertDao = new AlertDao_Impl(this);
        }
        return _alertDao;
      }
    }
  }

  // Same pattern as alertDao, returning the single CategoryDao_Impl built with this database.
  @Override
  public CategoryDao categoryDao() {
    if (_categoryDao != null) {
      return _categoryDao;
    } else {
      synchronized(this) {
        if(_categoryDao == null) {
          _categoryDao = new CategoryDao_Impl(this);
        }
        return _categoryDao;
      }
    }
  }

  // Same pattern, returning the single DeepLinkLineupDao_Impl built with this database.
  @Override
  public DeepLinkLineupDao deepLinkLineupDao() {
    if (_deepLinkLineupDao != null) {
      return _deepLinkLineupDao;
    } else {
      synchronized(this) {
        if(_deepLinkLineupDao == null) {
          _deepLinkLineupDao = new DeepLinkLineupDao_Impl(this);
        }
        return _deepLinkLineupDao;
      }
    }
  }

  // Same pattern, returning the single LineupItemDao_Impl built with this database.
  @Override
  public LineupItemDao lineupItemDao() {
    if (_lineupItemDao != null) {
      return _lineupItemDao;
    } else {
      synchronized(this) {
        if(_lineupItemDao == null) {
          _lineupItemDao = new LineupItemDao_Impl(this);
        }
        return _lineupItemDao;
      }
    }
  }

  // Same pattern, returning the single ScreenWithBucketsDao_Impl built with this database.
  @Override
  public ScreenWithBucketsDao screenWithBucketsDao() {
    if (_screenWithBucketsDao != null) {
      return _screenWithBucketsDao;
    } else {
      synchronized(this) {
        if(_screenWithBucketsDao == null) {
          _screenWithBucketsDao = new ScreenWithBucketsDao_Impl(this);
        }
        return _screenWithBucketsDao;
      }
    }
  }

  // Same pattern, returning the single SubjectsDao_Impl built with this database.
  @Override
  public SubjectsDao subjectsDao() {
    if (_subjectsDao != null) {
      return _subjectsDao;
    } else {
      synchronized(this) {
        if(_subjectsDao == null) {
          _subjectsDao = new SubjectsDao_Impl(this);
        }
        return _subjectsDao;
      }
    }
  }

  // Same pattern, returning the single ContinuousStoryDao_Impl built with this database.
  @Override
  public ContinuousStoryDao continuousStoryDao() {
    if (_continuousStoryDao != null) {
      return _continuousStoryDao;
    } else {
      synchronized(this) {
        if(_continuousStoryDao == null) {
          _continuousStoryDao = new ContinuousStoryDao_Impl(this);
        }
        return _continuousStoryDao;
      }
    }
  }

  // Same pattern, returning the single ContentStateDao_Impl built with this database.
  @Override
  public ContentStateDao contentStateDao() {
    if (_contentStateDao != null) {
      return _contentStateDao;
    } else {
      synchronized(this) {
        if(_contentStateDao == null) {
          _contentStateDao = new ContentStateDao_Impl(this);
        }
        return _contentStateDao;
      }
    }
  }

  // Same pattern, returning the single SectionItemDao_Impl built with this database.
  @Override
  public SectionItemDao sectionItemDao() {
    if (_sectionItemDao != null) {
      return _sectionItemDao;
    } else {
      synchronized(this) {
        if(_sectionItemDao == null) {
          _sectionItemDao = new SectionItemDao_Impl(this);
        }
        return _sectionItemDao;
      }
    }
  }

  // Same pattern, returning the single DalRequestDao_Impl built with this database.
  @Override
  public DalRequestDao dalRequestDao() {
    if (_dalRequestDao != null) {
      return _dalRequestDao;
    } else {
      synchronized(this) {
        if(_dalRequestDao == null) {
          _dalRequestDao = new DalRequestDao_Impl(this);
        }
        return _dalRequestDao;
      }
    }
  }

  // Last of the lazy getters. Every DAO is created with this database object passed in, and each
  // getter returns the same instance for as long as this object lives.
  @Override
  public ScheduleDao scheduleDao() {
    if (_scheduleDao != null) {
      return _scheduleDao;
    } else {
      synchronized(this) {
        if(_scheduleDao == null) {
          _scheduleDao = new ScheduleDao_Impl(this);
        }
        return _scheduleDao;
      }
    }
  }
}
