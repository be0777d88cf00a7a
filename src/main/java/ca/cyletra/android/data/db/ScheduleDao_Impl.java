/*
 * Reads and writes the schedules table through Room: a list insert, a delete-then-insert swap, a
 * full wipe, a per-row alert flag update, a live query of all rows, a blocking flag lookup and a
 * one-shot query of alerted rows. The suspending methods hand a Callable to CoroutinesRoom, which
 * runs it off the caller's thread and resumes the continuation with the result. Each write query
 * is compiled once and lent out through acquire and release, so every acquire is paired with a
 * release in a finally block. All full-row reads go through readSchedules, which maps each cursor
 * row to one ScheduleEntity.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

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

import ca.cyletra.android.schedule.data.ScheduleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO for the schedules table, keyed by id. Booleans are stored as 0 or 1.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScheduleDao_Impl implements ScheduleDao {
  // The database that every statement, transaction and cursor in this class goes through.
  private final RoomDatabase __db;

  // Writes whole ScheduleEntity rows; a row that collides with an existing unique key replaces the
  // old row instead of failing, so inserting the same id twice keeps only the newer values.
  private final EntityInsertionAdapter<ScheduleEntity> __insertionAdapterOfScheduleEntity;

  // Compiled once for wiping the table, then lent out through acquire and handed back with
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSchedules;

  // Compiled once for setting one row's hasAlert flag; its two placeholders are filled on each
  // call in updateSchedule.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSchedule;

  public ScheduleDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScheduleEntity = new EntityInsertionAdapter<ScheduleEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list and placeholder order here must match the indices used in bind below, so
        // adding or moving a column means changing both together.
        return "INSERT OR REPLACE INTO `schedules` (`id`,`requestCode`,`guid`,`title`,`startTime`,`endTime`,`hasAlert`,`type`,`isMedalEvent`,`isTeamCanada`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ScheduleEntity entity) {
        // Nullable text columns are bound as SQL NULL when the getter returns null, and as text
        // otherwise.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // requestCode is a primitive, so it is always bound and never stored as NULL.
        statement.bindLong(2, entity.getRequestCode());
        if (entity.getGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGuid());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getStartTime() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStartTime());
        }
        if (entity.getEndTime() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getEndTime());
        }
        // Booleans are written as 1 or 0; getSchedulesWithAlerts relies on this when it matches
        // hasAlert = 1.
        final int _tmp = entity.getHasAlert() ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getType());
        }
        final int _tmp_1 = entity.isMedalEvent() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2 = entity.isTeamCanada() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAllSchedules = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM schedules";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSchedule = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new flag and placeholder 2 is the row id, the order in which
        // updateSchedule binds them.
        final String _query = "UPDATE schedules SET hasAlert = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertSchedules(final List<ScheduleEntity> schedules,
      final Continuation<? super Unit> $completion) {
    // Suspends the caller while the Callable runs, then resumes it with Unit.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in under one transaction: if any insert throws, setTransactionSuccessful
          // is skipped and endTransaction rolls back every row of the list. An empty list commits
          // an empty transaction.
          __insertionAdapterOfScheduleEntity.insert(schedules);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAndInsertSchedules(final List<ScheduleEntity> schedules,
      final Continuation<? super Unit> $completion) {
    // Runs the interface's default body inside one Room transaction, so every write it makes
    // commits together or not at all, and observers of the table see either the old rows or the
    // new ones.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(final Continuation<? super Unit> __cont) {
        return ScheduleDao.DefaultImpls.deleteAndInsertSchedules(ScheduleDao_Impl.this, schedules, __cont);
      }
    }, $completion);
  }

  @Override
  public Object deleteAllSchedules(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back to its owner even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSchedules.acquire();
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
          __preparedStmtOfDeleteAllSchedules.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateSchedule(final String id, final boolean hasAlert,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSchedule.acquire();
        int _argIndex = 1;
        final int _tmp = hasAlert ? 1 : 0;
        // hasAlert is written as 1 or 0, the same encoding bind uses.
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // A null id binds NULL, and id = NULL is never true in SQL, so no row changes; an unknown
        // id likewise updates zero rows without raising an error.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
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
          __preparedStmtOfUpdateSchedule.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<ScheduleEntity>> getAllSchedules() {
    final String _sql = "Select * from schedules";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow runs the query again whenever Room reports a change to the schedules table,
    // emitting a fresh list each time; false means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"schedules"}, new Callable<List<ScheduleEntity>>() {
      @Override
      @NonNull
      public List<ScheduleEntity> call() throws Exception {
        // Every run reuses the same bound query object, so it is not released here; each run opens
        // a new cursor and closes it after reading.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readSchedules(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query is released only when the Callable itself is collected, because the
        // Flow may run it again at any time before then.
        _statement.release();
      }
    });
  }

  @Override
  public boolean hasAlert(final String id) {
    final String _sql = "Select hasAlert from schedules where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // This method blocks, so Room asserts that it is not being called from within a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // An unknown id has no row, and reads as no alert.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Any nonzero stored value reads as true; if several rows matched, only the first one is
        // read.
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used once, so it is released as soon as the cursor closes.
      _statement.release();
    }
  }

  @Override
  public Object getSchedulesWithAlerts(final Continuation<? super List<ScheduleEntity>> $completion) {
    // Matches only rows stored with exactly 1, the value bind writes for true.
    final String _sql = "SELECT * FROM schedules WHERE hasAlert = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Lets a cancellation of the calling coroutine interrupt the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ScheduleEntity>>() {
      @Override
      @NonNull
      public List<ScheduleEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readSchedules(_cursor);
        } finally {
          _cursor.close();
          // Released after its single run, unlike the query behind getAllSchedules, which stays
          // live.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Turns every remaining row of the cursor into a ScheduleEntity and leaves closing the cursor to
  // the caller.
  private static List<ScheduleEntity> readSchedules(final Cursor _cursor) {
    // Column indices are looked up by name once, so the mapping holds whatever column order SELECT
    // * returns; a missing column throws at once instead of yielding wrong fields.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfRequestCode = CursorUtil.getColumnIndexOrThrow(_cursor, "requestCode");
    final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
    final int _cursorIndexOfHasAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAlert");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfIsMedalEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "isMedalEvent");
    final int _cursorIndexOfIsTeamCanada = CursorUtil.getColumnIndexOrThrow(_cursor, "isTeamCanada");
    // Sized from getCount so the list never has to grow; an empty cursor gives an empty list.
    final List<ScheduleEntity> _result = new ArrayList<ScheduleEntity>(_cursor.getCount());
    // A fresh cursor sits before its first row, so moveToNext visits each row exactly once.
    while (_cursor.moveToNext()) {
      final ScheduleEntity _item;
      final String _tmpId;
      if (_cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = _cursor.getString(_cursorIndexOfId);
      }
      final int _tmpRequestCode;
      _tmpRequestCode = _cursor.getInt(_cursorIndexOfRequestCode);
      final String _tmpGuid;
      if (_cursor.isNull(_cursorIndexOfGuid)) {
        _tmpGuid = null;
      } else {
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
      }
      final String _tmpTitle;
      if (_cursor.isNull(_cursorIndexOfTitle)) {
        _tmpTitle = null;
      } else {
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
      }
      final String _tmpStartTime;
      if (_cursor.isNull(_cursorIndexOfStartTime)) {
        _tmpStartTime = null;
      } else {
        _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
      }
      final String _tmpEndTime;
      if (_cursor.isNull(_cursorIndexOfEndTime)) {
        _tmpEndTime = null;
      } else {
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
      }
      final boolean _tmpHasAlert;
      final int _tmp;
      _tmp = _cursor.getInt(_cursorIndexOfHasAlert);
      // For example, a stored 1 gives true and 0 gives false; any other nonzero value also gives
      // true.
      _tmpHasAlert = _tmp != 0;
      final String _tmpType;
      if (_cursor.isNull(_cursorIndexOfType)) {
        _tmpType = null;
      } else {
        _tmpType = _cursor.getString(_cursorIndexOfType);
      }
      final boolean _tmpIsMedalEvent;
      final int _tmp_1;
      _tmp_1 = _cursor.getInt(_cursorIndexOfIsMedalEvent);
      _tmpIsMedalEvent = _tmp_1 != 0;
      final boolean _tmpIsTeamCanada;
      final int _tmp_2;
      _tmp_2 = _cursor.getInt(_cursorIndexOfIsTeamCanada);
      _tmpIsTeamCanada = _tmp_2 != 0;
      // The arguments follow the order of ScheduleEntity's constructor, which matches the table's
      // column order.
      _item = new ScheduleEntity(_tmpId,_tmpRequestCode,_tmpGuid,_tmpTitle,_tmpStartTime,_tmpEndTime,_tmpHasAlert,_tmpType,_tmpIsMedalEvent,_tmpIsTeamCanada);
      _result.add(_item);
    }
    return _result;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps directly to a text, integer or
    // boolean field.
    return Collections.emptyList();
  }
}
