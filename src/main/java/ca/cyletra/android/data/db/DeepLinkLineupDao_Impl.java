/*
 * Persists deep_link_lineups rows and finds one by its path. Writes are suspending calls through
 * CoroutinesRoom.execute, each in its own transaction. deleteThenInsert wraps the interface's
 * default body in withTransaction so that the calls it makes share one transaction. The only read,
 * queryByPath, is blocking and returns the first matching row or null. Two helpers, bindString and
 * readString, map nullable text fields to and from SQL NULL for the twelve text columns, while id
 * is a non-null integer.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ca.cyletra.android.data.entities.DeepLinkLineup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for deep_link_lineups, keyed by id; rows are looked up by their path.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DeepLinkLineupDao_Impl implements DeepLinkLineupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DeepLinkLineup> __insertionAdapterOfDeepLinkLineup;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Builds the insert adapter and the shared delete statement once; both are reused across calls
  // and bound afresh each time.
  public DeepLinkLineupDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeepLinkLineup = new EntityInsertionAdapter<DeepLinkLineup>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE: a row whose id is already stored is replaced instead of failing, so
        // inserting the same list again overwrites rather than throws.
        return "INSERT OR REPLACE INTO `deep_link_lineups` (`id`,`name`,`fileUrl`,`orderLineupId`,`slug`,`path`,`type`,`subSection1`,`subSection2`,`subSection3`,`subSection4`,`contentArea`,`contentType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final DeepLinkLineup entity) {
        // id is bound with bindLong and is never null; the other twelve fields go through
        // bindString at positions 2 to 13, in the INSERT's column order.
        statement.bindLong(1, entity.getId());
        bindString(statement, 2, entity.getName());
        bindString(statement, 3, entity.getFileUrl());
        bindString(statement, 4, entity.getOrderLineupId());
        bindString(statement, 5, entity.getSlug());
        bindString(statement, 6, entity.getPath());
        bindString(statement, 7, entity.getType());
        bindString(statement, 8, entity.getSubSection1());
        bindString(statement, 9, entity.getSubSection2());
        bindString(statement, 10, entity.getSubSection3());
        bindString(statement, 11, entity.getSubSection4());
        bindString(statement, 12, entity.getContentArea());
        bindString(statement, 13, entity.getContentType());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause: clears the whole table.
        final String _query = "Delete from deep_link_lineups";
        return _query;
      }
    };
  }

  // Writes SQL NULL for a null field and the text otherwise, so a nullable field is stored as it
  // is.
  private static void bindString(final SupportSQLiteStatement statement, final int index,
      final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public Object insert(final List<DeepLinkLineup> deepLinkLineups,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The rowids are discarded; the whole list is written in one transaction, so a failure
          // on any row undoes the rows before it.
          __insertionAdapterOfDeepLinkLineup.insert(deepLinkLineups);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteThenInsert(final List<DeepLinkLineup> deepLinkLineups,
      final Continuation<? super Unit> $completion) {
    // Passing this DAO lets the default body call its other suspending methods, and those calls
    // join this one transaction; a throw rolls back all of them.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        return DeepLinkLineupDao.DefaultImpls.deleteThenInsert(DeepLinkLineupDao_Impl.this, deepLinkLineups, __cont);
      }
    }, $completion);
  }

  @Override
  public Object delete(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the shared
        // statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        try {
          __db.beginTransaction();
          try {
            // The number of removed rows is dropped; the caller gets Unit either way.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Blocking, unlike the other methods: it runs the query on the calling thread and returns at
  // once.
  @Override
  public DeepLinkLineup queryByPath(final String path) {
    final String _sql = "Select * from deep_link_lineups where path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (path == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, path);
    }
    // Room throws here when this blocking read is called from inside a suspending transaction such
    // as withTransaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfOrderLineupId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderLineupId");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSubSection1 = CursorUtil.getColumnIndexOrThrow(_cursor, "subSection1");
      final int _cursorIndexOfSubSection2 = CursorUtil.getColumnIndexOrThrow(_cursor, "subSection2");
      final int _cursorIndexOfSubSection3 = CursorUtil.getColumnIndexOrThrow(_cursor, "subSection3");
      final int _cursorIndexOfSubSection4 = CursorUtil.getColumnIndexOrThrow(_cursor, "subSection4");
      final int _cursorIndexOfContentArea = CursorUtil.getColumnIndexOrThrow(_cursor, "contentArea");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
      final DeepLinkLineup _result;
      // Only the first row is read, and with no ORDER BY SQLite decides which of several rows
      // sharing a path comes first. A null path matches nothing under '=' and yields null.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        // id is read with getInt, matching the int the entity's constructor takes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpName = readString(_cursor, _cursorIndexOfName);
        final String _tmpFileUrl = readString(_cursor, _cursorIndexOfFileUrl);
        final String _tmpOrderLineupId = readString(_cursor, _cursorIndexOfOrderLineupId);
        final String _tmpSlug = readString(_cursor, _cursorIndexOfSlug);
        final String _tmpPath = readString(_cursor, _cursorIndexOfPath);
        final String _tmpType = readString(_cursor, _cursorIndexOfType);
        final String _tmpSubSection1 = readString(_cursor, _cursorIndexOfSubSection1);
        final String _tmpSubSection2 = readString(_cursor, _cursorIndexOfSubSection2);
        final String _tmpSubSection3 = readString(_cursor, _cursorIndexOfSubSection3);
        final String _tmpSubSection4 = readString(_cursor, _cursorIndexOfSubSection4);
        final String _tmpContentArea = readString(_cursor, _cursorIndexOfContentArea);
        final String _tmpContentType = readString(_cursor, _cursorIndexOfContentType);
        _result = new DeepLinkLineup(_tmpId,_tmpName,_tmpFileUrl,_tmpOrderLineupId,_tmpSlug,_tmpPath,_tmpType,_tmpSubSection1,_tmpSubSection2,_tmpSubSection3,_tmpSubSection4,_tmpContentArea,_tmpContentType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed and released even if building the entity throws, so the pooled query is not leaked.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null for SQL NULL and the text otherwise, the read-side counterpart of bindString.
  private static String readString(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
