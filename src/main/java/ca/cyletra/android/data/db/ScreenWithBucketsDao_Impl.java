/*
 * Writes the parts of a bucket screen table by table and loads them back as a nested tree. Each
 * write method runs in its own transaction, and insert runs the interface's default body in one
 * outer transaction so that all its deletes and inserts commit together. queryByName returns
 * LiveData that rebuilds the whole tree inside a single transaction whenever any of the four
 * tables changes. Loading goes level by level: each level collects its parent rows' keys into a
 * map, fills all of the map's lists with one IN query, then builds its objects from the filled
 * map, so the query count grows with tree depth, not with row count.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ca.cyletra.aggregate.AggregateItem;
import ca.cyletra.aggregate.TypeAttributes;
import ca.cyletra.android.data.entities.Bucket;
import ca.cyletra.android.data.entities.BucketStandalone;
import ca.cyletra.android.data.entities.ContentState;
import ca.cyletra.android.data.entities.Screen;
import ca.cyletra.android.data.entities.ScreenWithBuckets;
import ca.cyletra.android.lineup.LineupItem;
import ca.cyletra.android.model.Background;
import ca.cyletra.android.model.BucketConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for a bucket screen: its screens row, the bucket_standalones rows whose screenName is
 * the screen's name, and for each bucket the aggregate_items rows whose subscreenName is the
 * bucket's subscreenName, each with the content state of its source id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScreenWithBucketsDao_Impl implements ScreenWithBucketsDao {
  // The database that owns every statement, transaction and cursor used here.
  private final RoomDatabase __db;

  // Upserts screens rows; a row that collides on a key is replaced.
  private final EntityInsertionAdapter<Screen> __insertionAdapterOfScreen;

  // Upserts aggregate_items rows; see createQuery for how a localId of 0 is handled.
  private final EntityInsertionAdapter<AggregateItem> __insertionAdapterOfAggregateItem;

  // Upserts bucket_standalones rows through the shared binder.
  private final EntityInsertionAdapter<BucketStandalone> __insertionAdapterOfBucketStandalone;

  // Updates bucket_standalones rows matched on subscreenName alone, whatever their screenName.
  private final EntityDeletionOrUpdateAdapter<BucketStandalone> __updateAdapterOfBucketStandalone;

  // Each of the four delete statements below is compiled once and lent out through acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBucketStandalonesByScreenName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAggregateItemsByScreenName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllScreens;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllBucketStandalones;

  public ScreenWithBucketsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScreen = new EntityInsertionAdapter<Screen>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `screens` (`name`,`filename`,`version`,`description`,`background`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Screen entity) {
        // name, filename and description may be null and then go in as NULL; version is a nullable
        // Integer and is handled the same way.
        bindString(statement, 1, entity.getName());
        bindString(statement, 2, entity.getFilename());
        if (entity.getVersion() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getVersion());
        }
        bindString(statement, 4, entity.getDescription());
        // The background is stored as the string Converters produces for it, and is read back
        // through fromStringBackground.
        bindString(statement, 5, Converters.toStringBackground(entity.getBackground()));
      }
    };
    this.__insertionAdapterOfAggregateItem = new EntityInsertionAdapter<AggregateItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns a localId of 0 into NULL, so SQLite assigns the next key.
        return "INSERT OR REPLACE INTO `aggregate_items` (`localId`,`screenName`,`subscreenName`,`page`,`id`,`type`,`source`,`sourceId`,`title`,`description`,`updatedAt`,`publishedAt`,`embedTypes`,`typeAttributes`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final AggregateItem entity) {
        // Because of REPLACE, a nonzero localId that already exists overwrites that row instead of
        // adding a new one.
        statement.bindLong(1, entity.getLocalId());
        bindString(statement, 2, entity.getScreenName());
        bindString(statement, 3, entity.getSubscreenName());
        statement.bindLong(4, entity.getPage());
        bindString(statement, 5, entity.getId());
        bindString(statement, 6, entity.getType());
        bindString(statement, 7, entity.getSource());
        bindString(statement, 8, entity.getSourceId());
        bindString(statement, 9, entity.getTitle());
        bindString(statement, 10, entity.getDescription());
        // updatedAt and publishedAt are stored as integers and read back with getLong.
        statement.bindLong(11, entity.getUpdatedAt());
        statement.bindLong(12, entity.getPublishedAt());
        bindString(statement, 13, entity.getEmbedTypes());
        bindString(statement, 14, Converters.toStringTypeAttributes(entity.getTypeAttributes()));
      }
    };
    this.__insertionAdapterOfBucketStandalone = new EntityInsertionAdapter<BucketStandalone>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `bucket_standalones` (`screenName`,`subscreenName`,`position`,`configuration`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BucketStandalone entity) {
        // Fills placeholders 1 to 4 in the column order shared by this INSERT and the SET list of
        // the UPDATE.
        bindBucketStandalone(statement, entity);
      }
    };
    this.__updateAdapterOfBucketStandalone = new EntityDeletionOrUpdateAdapter<BucketStandalone>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `bucket_standalones` SET `screenName` = ?,`subscreenName` = ?,`position` = ?,`configuration` = ? WHERE `subscreenName` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BucketStandalone entity) {
        bindBucketStandalone(statement, entity);
        // Placeholder 5 is the WHERE key, taken from the same entity's subscreenName, so the new
        // subscreenName always equals the key and an update can never rename it.
        bindString(statement, 5, entity.getSubscreenName());
      }
    };
    this.__preparedStmtOfDeleteBucketStandalonesByScreenName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bucket_standalones WHERE screenName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAggregateItemsByScreenName = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM aggregate_items WHERE screenName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllScreens = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM screens";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllBucketStandalones = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM bucket_standalones";
        return _query;
      }
    };
  }

  // Binds SQL NULL for a null value and text otherwise; every nullable string column is written
  // through this method.
  private static void bindString(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // Binds placeholders 1 to 4 for both bucket_standalones statements; position is a primitive and
  // is always bound.
  private static void bindBucketStandalone(final SupportSQLiteStatement statement,
      final BucketStandalone entity) {
    bindString(statement, 1, entity.getScreenName());
    bindString(statement, 2, entity.getSubscreenName());
    statement.bindLong(3, entity.getPosition());
    bindString(statement, 4, Converters.toStringBucketConfiguration(entity.getConfiguration()));
  }

  // Returns null for SQL NULL without calling getString on that column.
  private static String readString(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  @Override
  public void insert(final ScreenWithBuckets screenWithBuckets) {
    // The interface body deletes the screen's old rows and writes the new ones; the transaction
    // makes readers see either the old screen or the new one.
    __db.beginTransaction();
    try {
      ScreenWithBucketsDao.DefaultImpls.insert(ScreenWithBucketsDao_Impl.this, screenWithBuckets);
      // Reached only if the body returns normally; after an exception, endTransaction rolls back
      // every delete and insert the body made.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScreen(final Screen screen) {
    // This write blocks, so Room asserts that it is not being called from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // Starts its own transaction, or joins the caller's transaction when run from insert; in that
    // case nothing commits until the outer transaction ends.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScreen.insert(screen);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAggregateItems(final List<AggregateItem> aggregateItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items of the list commit together, so if one insert fails, none of them are kept.
      __insertionAdapterOfAggregateItem.insert(aggregateItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBucketStandalones(final List<BucketStandalone> bucketStandalones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBucketStandalone.insert(bucketStandalones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBucketStandalones(final List<BucketStandalone> bucketStandalones) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once for each entity; an entity whose subscreenName matches no row changes
      // nothing, and a constraint failure aborts the statement and rolls back the whole list.
      __updateAdapterOfBucketStandalone.handleMultiple(bucketStandalones);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBucketStandalonesByScreenName(final String screenName) {
    executeDeleteByScreenName(__preparedStmtOfDeleteBucketStandalonesByScreenName, screenName);
  }

  @Override
  public void deleteAggregateItemsByScreenName(final String screenName) {
    executeDeleteByScreenName(__preparedStmtOfDeleteAggregateItemsByScreenName, screenName);
  }

  // Deletes every row of the statement's table whose screenName equals the argument. A null
  // screenName binds NULL, and screenName = NULL is never true, so nothing is deleted.
  private void executeDeleteByScreenName(final SharedSQLiteStatement statement,
      final String screenName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = statement.acquire();
    bindString(_stmt, 1, screenName);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to its owner even when the delete throws, so later calls can reuse
      // it.
      statement.release(_stmt);
    }
  }

  @Override
  public Object deleteAllScreens(final Continuation<? super Unit> $completion) {
    return executeDeleteAll(__preparedStmtOfDeleteAllScreens, $completion);
  }

  @Override
  public Object deleteAllBucketStandalones(final Continuation<? super Unit> $completion) {
    return executeDeleteAll(__preparedStmtOfDeleteAllBucketStandalones, $completion);
  }

  // Suspending whole-table delete: the Callable runs off the caller's thread while the caller
  // suspends, then resumes it with Unit.
  private Object executeDeleteAll(final SharedSQLiteStatement statement,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = statement.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          statement.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<ScreenWithBuckets> queryByName(final String name) {
    final String _sql = "SELECT * FROM screens WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which no row matches, so the LiveData then holds null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // Listing all four tables means a write at any level of the tree triggers a recomputation;
    // true runs each recomputation in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"aggregate_items", "content_states", "bucket_standalones", "screens"}, true, new Callable<ScreenWithBuckets>() {
      @Override
      public ScreenWithBuckets call() throws Exception {
        // One transaction wraps the screen query and all three relation queries, so they all read
        // the same state of the tables.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
            // Keyed by screen name; each list receives that screen's buckets from the relation
            // fetch.
            final HashMap<String, ArrayList<Bucket>> _collectionBuckets = new HashMap<String, ArrayList<Bucket>>();
            // The first pass only registers keys; null names and repeated names are skipped.
            while (_cursor.moveToNext()) {
              final String _tmpKey = readString(_cursor, _cursorIndexOfName);
              if (_tmpKey != null && !_collectionBuckets.containsKey(_tmpKey)) {
                _collectionBuckets.put(_tmpKey, new ArrayList<Bucket>());
              }
            }
            // Rewinds to before the first row so the row can be read again once the relation fetch
            // has filled the lists.
            _cursor.moveToPosition(-1);
            // Loads the buckets for every collected name in as few queries as the key count
            // allows.
            __fetchRelationshipbucketStandalonesAscaCyletraAndroidDataEntitiesBucket(_collectionBuckets);
            final ScreenWithBuckets _result;
            // Only the first matching row becomes the result; when no row matches, the LiveData
            // value is null.
            if (_cursor.moveToFirst()) {
              final String _tmpName = readString(_cursor, _cursorIndexOfName);
              final String _tmpFilename = readString(_cursor, _cursorIndexOfFilename);
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
              }
              final String _tmpDescription = readString(_cursor, _cursorIndexOfDescription);
              final Background _tmpBackground = Converters.fromStringBackground(readString(_cursor, _cursorIndexOfBackground));
              final Screen _tmpScreen = new Screen(_tmpName,_tmpFilename,_tmpVersion,_tmpDescription,_tmpBackground);
              // A screen with a null name, or with no bucket rows, gets an empty list, never null.
              ArrayList<Bucket> _tmpBucketsCollection = null;
              if (_tmpName != null) {
                _tmpBucketsCollection = _collectionBuckets.get(_tmpName);
              }
              if (_tmpBucketsCollection == null) {
                _tmpBucketsCollection = new ArrayList<Bucket>();
              }
              _result = new ScreenWithBuckets(_tmpScreen,_tmpBucketsCollection);
            } else {
              _result = null;
            }
            // Marked successful only after the whole tree has been built.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the Callable is collected, because every recomputation reruns the
        // same bound query.
        _statement.release();
      }
    });
  }

  /**
   * Fills each screen name's list with its buckets, each carrying its lineup items.
   */
  private void __fetchRelationshipbucketStandalonesAscaCyletraAndroidDataEntitiesBucket(
      @NonNull final HashMap<String, ArrayList<Bucket>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // No keys means no parent rows, so there is nothing to query.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // A key count above Room's bind-parameter limit is split by RelationUtil into smaller maps,
    // and each of them is fetched by a recursive call.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipbucketStandalonesAscaCyletraAndroidDataEntitiesBucket(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `screenName`,`subscreenName`,`position`,`configuration` FROM `bucket_standalones` WHERE `screenName` IN (");
    final int _inputSize = __mapKeySet.size();
    // For three keys the statement ends in IN (?,?,?), one placeholder per key, and the keys are
    // bound as 1 to 3 in key-set iteration order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "screenName");
      // Without a screenName column no row can be matched to a parent, so every list is left
      // empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indices follow the column order of the SELECT built above.
      final int _cursorIndexOfScreenName = 0;
      final int _cursorIndexOfSubscreenName = 1;
      final int _cursorIndexOfPosition = 2;
      final int _cursorIndexOfConfiguration = 3;
      // Keyed by bucket subscreenName, so buckets that share a subscreenName receive the same list
      // object.
      final HashMap<String, ArrayList<LineupItem>> _collectionLineupItems = new HashMap<String, ArrayList<LineupItem>>();
      // The first pass gathers subscreenNames so that the lineup items of all buckets load in one
      // relation fetch.
      while (_cursor.moveToNext()) {
        final String _tmpKey = readString(_cursor, _cursorIndexOfSubscreenName);
        if (_tmpKey != null && !_collectionLineupItems.containsKey(_tmpKey)) {
          _collectionLineupItems.put(_tmpKey, new ArrayList<LineupItem>());
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipaggregateItemsAscaCyletraAndroidLineupLineupItem(_collectionLineupItems);
      while (_cursor.moveToNext()) {
        // Rows whose screenName is not a key of the map, including NULL, are skipped.
        final String _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        final ArrayList<Bucket> _tmpRelation = _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          final String _tmpScreenName = readString(_cursor, _cursorIndexOfScreenName);
          final String _tmpSubscreenName = readString(_cursor, _cursorIndexOfSubscreenName);
          final int _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          final BucketConfiguration _tmpConfiguration = Converters.fromStringBucketConfiguration(readString(_cursor, _cursorIndexOfConfiguration));
          final BucketStandalone _tmpBucketStandalone = new BucketStandalone(_tmpScreenName,_tmpSubscreenName,_tmpPosition,_tmpConfiguration);
          ArrayList<LineupItem> _tmpLineupItemsCollection = null;
          if (_tmpSubscreenName != null) {
            _tmpLineupItemsCollection = _collectionLineupItems.get(_tmpSubscreenName);
          }
          if (_tmpLineupItemsCollection == null) {
            _tmpLineupItemsCollection = new ArrayList<LineupItem>();
          }
          // Buckets are appended in cursor order; the query has no ORDER BY, so position does not
          // sort them here.
          _tmpRelation.add(new Bucket(_tmpBucketStandalone,_tmpLineupItemsCollection));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Fills each bucket subscreen name's list with its lineup items, in the order they were stored.
   */
  private void __fetchRelationshipaggregateItemsAscaCyletraAndroidLineupLineupItem(
      @NonNull final HashMap<String, ArrayList<LineupItem>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Above the bind-parameter limit, the keys are split and each chunk is fetched recursively, as
    // for buckets.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchHashMap(_map, true, (map) -> {
        __fetchRelationshipaggregateItemsAscaCyletraAndroidLineupLineupItem(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `localId`,`screenName`,`subscreenName`,`page`,`id`,`type`,`source`,`sourceId`,`title`,`description`,`updatedAt`,`publishedAt`,`embedTypes`,`typeAttributes` FROM `aggregate_items` WHERE `subscreenName` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // Without a subscreenName column, the item lists stay empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "subscreenName");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Keyed by sourceId, with null values until the content-state fetch fills the keys that have
      // a row.
      final HashMap<String, ContentState> _collectionContentState = new HashMap<String, ContentState>();
      while (_cursor.moveToNext()) {
        // Column 7 of the SELECT is sourceId; items with no sourceId take no part in the state
        // lookup.
        final String _tmpKey = readString(_cursor, 7);
        if (_tmpKey != null) {
          _collectionContentState.put(_tmpKey, null);
        }
      }
      _cursor.moveToPosition(-1);
      __fetchRelationshipcontentStatesAscaCyletraAndroidDataEntitiesContentState(_collectionContentState);
      while (_cursor.moveToNext()) {
        final String _tmpKey_1 = readString(_cursor, _itemKeyIndex);
        // A row with a NULL subscreenName, or with one that was not requested, is left unused.
        final ArrayList<LineupItem> _tmpRelation = _tmpKey_1 == null ? null : _map.get(_tmpKey_1);
        if (_tmpRelation != null) {
          // Columns are read by position because the SELECT lists them explicitly, at indices 0 to
          // 13 in that order.
          final int _tmpLocalId = _cursor.getInt(0);
          final String _tmpScreenName = readString(_cursor, 1);
          final String _tmpSubscreenName = readString(_cursor, 2);
          final int _tmpPage = _cursor.getInt(3);
          final String _tmpId = readString(_cursor, 4);
          final String _tmpType = readString(_cursor, 5);
          final String _tmpSource = readString(_cursor, 6);
          final String _tmpSourceId = readString(_cursor, 7);
          final String _tmpTitle = readString(_cursor, 8);
          final String _tmpDescription = readString(_cursor, 9);
          final long _tmpUpdatedAt = _cursor.getLong(10);
          final long _tmpPublishedAt = _cursor.getLong(11);
          final String _tmpEmbedTypes = readString(_cursor, 12);
          final TypeAttributes _tmpTypeAttributes = Converters.fromStringTypeAttributes(readString(_cursor, 13));
          final AggregateItem _tmpAggregateItem = new AggregateItem(_tmpLocalId,_tmpScreenName,_tmpSubscreenName,_tmpPage,_tmpId,_tmpType,_tmpSource,_tmpSourceId,_tmpTitle,_tmpDescription,_tmpUpdatedAt,_tmpPublishedAt,_tmpEmbedTypes,_tmpTypeAttributes);
          // An item whose sourceId is null, or has no content_states row, gets a null state.
          final ContentState _tmpContentState = _tmpSourceId == null ? null : _collectionContentState.get(_tmpSourceId);
          _tmpRelation.add(new LineupItem(_tmpAggregateItem,_tmpContentState));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  /**
   * Fills the map's values with the content states whose id is the map's key (an item's source
   * id); keys with no state stay mapped to null.
   */
  private void __fetchRelationshipcontentStatesAscaCyletraAndroidDataEntitiesContentState(
      @NonNull final HashMap<String, ContentState> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // false here because each key maps to a single value, not to a list.
      RelationUtil.recursiveFetchHashMap(_map, false, (map) -> {
        __fetchRelationshipcontentStatesAscaCyletraAndroidDataEntitiesContentState(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`isSaved`,`timeSaved` FROM `content_states` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        // Only requested ids are stored; if several rows shared an id, the last one read would
        // win.
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final String _tmpId = readString(_cursor, 0);
          // Any nonzero isSaved reads as true, and a NULL timeSaved stays null.
          final boolean _tmpIsSaved = _cursor.getInt(1) != 0;
          final Long _tmpTimeSaved;
          if (_cursor.isNull(2)) {
            _tmpTimeSaved = null;
          } else {
            _tmpTimeSaved = _cursor.getLong(2);
          }
          _map.put(_tmpKey, new ContentState(_tmpId,_tmpIsSaved,_tmpTimeSaved));
        }
      }
    } finally {
      _cursor.close();
      _stmt.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes; this class calls Converters directly for the columns stored as
    // text.
    return Collections.emptyList();
  }
}
