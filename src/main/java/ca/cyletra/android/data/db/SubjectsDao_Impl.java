/*
 * Stores and reads Subject rows in the SQLite table subjects through a RoomDatabase. The
 * constructor builds an insertion adapter, a deletion adapter, an update adapter and a shared
 * DELETE statement, all bound to the same database. Every write method wraps its adapter call in a
 * transaction that commits only after setTransactionSuccessful. The two read methods return
 * LiveData that re-runs its query whenever the invalidation tracker sees the subjects table
 * change, and they map each cursor row to a Subject. The type column is converted between
 * SubjectType and an integer through Converters in both directions.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ca.cyletra.android.data.entities.Subject;
import ca.cyletra.android.model.SubjectType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubjectsDao_Impl implements SubjectsDao {
  // Shared by all adapters and queries, so every transaction and tracked query below runs against
  // this one database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Subject> __insertionAdapterOfSubject;

  private final EntityDeletionOrUpdateAdapter<Subject> __deletionAdapterOfSubject;

  private final EntityDeletionOrUpdateAdapter<Subject> __updateAdapterOfSubject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubjectsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubject = new EntityInsertionAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE removes any row with the same id and stores the new one in its place, so
        // inserting a duplicate id overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `subjects` (`id`,`name`,`subject`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        // Placeholders are 1-based and follow the column order in createQuery: id, name, subject,
        // type. Null strings are bound with bindNull so the column stores SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        final Integer _tmp;
        // The SubjectType is stored as an integer code, and the query methods turn it back with
        // Converters.fromIntSubjectType.
        _tmp = Converters.toIntSubjectType(value.getType());
        stmt.bindLong(4, _tmp);
      }
    };
    this.__deletionAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // Only the primary key is bound, so a delete matches by id alone, whatever the other
        // fields of the passed Subject hold.
        return "DELETE FROM `subjects` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfSubject = new EntityDeletionOrUpdateAdapter<Subject>(__db) {
      @Override
      public String createQuery() {
        // There are five placeholders. The first four set the columns and the fifth selects the
        // row by id, so a Subject whose id is not in the table updates nothing and counts as 0.
        return "UPDATE OR REPLACE `subjects` SET `id` = ?,`name` = ?,`subject` = ?,`type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subject value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        final Integer _tmp;
        _tmp = Converters.toIntSubjectType(value.getType());
        stmt.bindLong(4, _tmp);
        // This is the same id as placeholder 1, and the WHERE clause uses it to find the row to
        // rewrite.
        stmt.bindLong(5, value.getId());
      }
    };
    // This statement is reused by deleteAll. Each acquire must be paired with a release so the
    // compiled statement can be handed out again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM subjects";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Subject entity) {
    // Throws if called inside a suspending transaction. The endTransaction in finally commits only
    // when setTransactionSuccessful has run, so an exception from the adapter rolls the insert
    // back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted or replacing row.
      long _result = __insertionAdapterOfSubject.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<? extends Subject> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per entity, in list order, and all rows commit together or not at all.
      List<Long> _result = __insertionAdapterOfSubject.insertAndReturnIdsList(entities);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Subject entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows the DELETE touched, which is 0 when no row has this id.
      int _total = __deletionAdapterOfSubject.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final List<? extends Subject> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per entity and sums the counts, so a list of three
      // where one id is absent returns 2.
      int _total = __deletionAdapterOfSubject.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Subject entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = __updateAdapterOfSubject.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<? extends Subject> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Counts are summed as in delete, and the whole list is updated in a single transaction.
      int _total = __updateAdapterOfSubject.handleMultiple(entities);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Subject>> queryAll() {
    final String _sql = "SELECT * FROM subjects";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker re-runs call whenever subjects is invalidated by a write. The false flag means
    // the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"subjects"}, false, new Callable<List<Subject>>() {
      @Override
      public List<Subject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run, and a missing column throws instead
          // of reading the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The list is presized to the row count, so an empty table yields an empty list, not
          // null.
          final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Subject _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final SubjectType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = Converters.fromIntSubjectType(_tmp);
            _item = new Subject(_tmpId,_tmpName,_tmpSubject,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed mapping does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back only when this callable is finalized, because the
        // LiveData may re-run the same statement many times.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Subject>> queryAllAlphabeticalOrder() {
    // Mapping is identical to queryAll and only ORDER BY name differs. SQLite sorts NULL names
    // first in ascending order.
    final String _sql = "SELECT * FROM subjects ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"subjects"}, false, new Callable<List<Subject>>() {
      @Override
      public List<Subject> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<Subject> _result = new ArrayList<Subject>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Subject _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final SubjectType _tmpType;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfType);
            _tmpType = Converters.fromIntSubjectType(_tmp);
            _item = new Subject(_tmpId,_tmpName,_tmpSubject,_tmpType);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Empty because Converters is called only through static methods, so there is no converter
  // instance to supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
