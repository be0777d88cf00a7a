/*
 * Stores and reads rows of continuous_stories, each holding a lineup slug, story id, type and
 * embed type, with (storyId, lineupSlug) as the key. Every write goes through
 * CoroutinesRoom.execute as a write and runs inside its own transaction, so a failure rolls that
 * call back. replaceStory instead wraps the interface's default body in one withTransaction block,
 * and the calls it makes share that block. Two helpers bind entity fields, one in column order and
 * one in key order. The insertion, deletion and update adapters, built once in the constructor,
 * reuse them. Reads build a new ContinuousStories for each row and map SQL NULL to null.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ca.cyletra.aggregate.ContinuousStories;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for continuous_stories, keyed by (storyId, lineupSlug). The stories of one lineup are
 * read back in the order they were written, so a page written first comes first.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ContinuousStoryDao_Impl implements ContinuousStoryDao {
  // Database that the adapters and shared statements are tied to; every method opens its
  // transactions and queries on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ContinuousStories> __insertionAdapterOfContinuousStories;

  private final EntityDeletionOrUpdateAdapter<ContinuousStories> __deletionAdapterOfContinuousStories;

  private final EntityDeletionOrUpdateAdapter<ContinuousStories> __updateAdapterOfContinuousStories;

  // Shared statements are compiled once and handed out by acquire; each caller must release its
  // copy so the next caller can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteContinuousStories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByIDAndSlug;

  public ContinuousStoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContinuousStories = new EntityInsertionAdapter<ContinuousStories>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: inserting a story whose (storyId, lineupSlug) is already stored fails the
        // statement and throws, rather than overwriting the row.
        return "INSERT OR ABORT INTO `continuous_stories` (`lineupSlug`,`storyId`,`type`,`embedType`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ContinuousStories entity) {
        bindContinuousStories(statement, entity);
      }
    };
    this.__deletionAdapterOfContinuousStories = new EntityDeletionOrUpdateAdapter<ContinuousStories>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `continuous_stories` WHERE `storyId` = ? AND `lineupSlug` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ContinuousStories entity) {
        // Delete needs only the key, bound at positions 1 and 2 to match storyId then lineupSlug
        // in the WHERE clause.
        bindKey(statement, 1, entity);
      }
    };
    this.__updateAdapterOfContinuousStories = new EntityDeletionOrUpdateAdapter<ContinuousStories>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // All four columns are SET from the entity, and its own key picks the row, so the key
        // columns are rewritten with the same values and only type and embedType can change. A key
        // that is not stored changes nothing and counts 0.
        return "UPDATE OR REPLACE `continuous_stories` SET `lineupSlug` = ?,`storyId` = ?,`type` = ?,`embedType` = ? WHERE `storyId` = ? AND `lineupSlug` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final ContinuousStories entity) {
        // Positions 1 to 4 fill the SET list, so the key goes at 5 and 6; binding it at 1 would
        // overwrite the SET values and leave the WHERE placeholders without values.
        bindContinuousStories(statement, entity);
        bindKey(statement, 5, entity);
      }
    };
    this.__preparedStmtOfDeleteContinuousStories = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every story of one lineup; a null slug binds NULL, which matches no row under
        // SQL '=', so nothing is deleted.
        final String _query = "DELETE from continuous_stories where lineupSlug = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByIDAndSlug = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM continuous_stories where storyId = ? AND lineupSlug = ?";
        return _query;
      }
    };
  }

  // Binds in the column order of the INSERT and of the UPDATE's SET list: lineupSlug 1, storyId 2,
  // type 3, embedType 4. A null field is written as SQL NULL.
  private static void bindContinuousStories(final SupportSQLiteStatement statement,
      final ContinuousStories entity) {
    if (entity.getLineupSlug() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.getLineupSlug());
    }
    if (entity.getStoryId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, entity.getStoryId());
    }
    if (entity.getType() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, entity.getType());
    }
    if (entity.getEmbedType() == null) {
      statement.bindNull(4);
    } else {
      statement.bindString(4, entity.getEmbedType());
    }
  }

  /**
   * Binds the primary key, storyId then lineupSlug, from the given position on.
   */
  private static void bindKey(final SupportSQLiteStatement statement, final int first,
      final ContinuousStories entity) {
    // For first = 5, as in the update adapter, storyId goes to 5 and lineupSlug to 6; the delete
    // adapter passes 1 and fills 1 and 2.
    if (entity.getStoryId() == null) {
      statement.bindNull(first);
    } else {
      statement.bindString(first, entity.getStoryId());
    }
    if (entity.getLineupSlug() == null) {
      statement.bindNull(first + 1);
    } else {
      statement.bindString(first + 1, entity.getLineupSlug());
    }
  }

  @Override
  public Object insert(final ContinuousStories t, final Continuation<? super Long> $completion) {
    // true marks this as a write, so Room runs the callable on its transaction path; the Object
    // returned is the coroutine's result or its suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // Returns the new rowid; on a key clash INSERT OR ABORT throws, setTransactionSuccessful
          // is skipped and endTransaction rolls back.
          final Long _result = __insertionAdapterOfContinuousStories.insertAndReturnId(t);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insert(final List<? extends ContinuousStories> t,
      final Continuation<? super List<Long>> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      @NonNull
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          // One rowid per entity, in list order. All rows share one transaction, so a duplicate
          // anywhere in the list also undoes the rows before it; an empty list yields an empty
          // list.
          final List<Long> _result = __insertionAdapterOfContinuousStories.insertAndReturnIdsList(t);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final ContinuousStories t, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle returns the rows the key-matched DELETE removed: 1 if the story was stored, 0
          // if not.
          _total += __deletionAdapterOfContinuousStories.handle(t);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final List<? extends ContinuousStories> t,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple runs the DELETE once per entity and sums the counts; for three entities
          // of which one is absent the result is 2.
          _total += __deletionAdapterOfContinuousStories.handleMultiple(t);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final ContinuousStories t, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __updateAdapterOfContinuousStories.handle(t);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final List<? extends ContinuousStories> t,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // Summed the same way as delete; an entity whose key is not stored adds 0.
          _total += __updateAdapterOfContinuousStories.handleMultiple(t);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Passing this DAO lets the interface's default body call its other suspending methods; their
  // CoroutinesRoom.execute calls join the open withTransaction, and a throw anywhere in the body
  // rolls all of it back.
  @Override
  public Object replaceStory(final String slug, final List<ContinuousStories> stories,
      final Continuation<? super Unit> $completion) {
    // Run in one transaction so the delete and the insert commit together.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> ContinuousStoryDao.DefaultImpls.replaceStory(ContinuousStoryDao_Impl.this, slug, stories, __cont), $completion);
  }

  @Override
  public Object deleteContinuousStories(final String slug,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Bound before the transaction opens; the outer finally returns the statement to the pool
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteContinuousStories.acquire();
        int _argIndex = 1;
        if (slug == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slug);
        }
        try {
          __db.beginTransaction();
          try {
            // The count of removed rows is dropped; callers get Unit whether 0 or many stories
            // were deleted.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteContinuousStories.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByIDAndSlug(final String storyId, final String slug,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIDAndSlug.acquire();
        int _argIndex = 1;
        if (storyId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, storyId);
        }
        // storyId goes first to match the WHERE clause order; a null in either argument binds
        // NULL, and the DELETE then matches nothing.
        _argIndex = 2;
        if (slug == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slug);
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
          __preparedStmtOfDeleteByIDAndSlug.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getContinuousStories(final String slug,
      final Continuation<? super List<ContinuousStories>> $completion) {
    // The table has no date column: rows are read in the order they were written (rowid). The
    // repository writes each fetched page newest first and puts a page fetched "to the left"
    // before the stored rows, so this order is newest first.
    final String _sql = "SELECT * from continuous_stories where lineupSlug = ? order by rowid";
    // Taken from Room's query pool with one argument slot and bound on the calling thread; the
    // callable releases it in its finally once the cursor has been read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (slug == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slug);
    }
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, run without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<ContinuousStories>>() {
      @Override
      @NonNull
      public List<ContinuousStories> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name because SELECT * fixes no column order; a column missing
          // from the result throws here.
          final int _cursorIndexOfLineupSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "lineupSlug");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfEmbedType = CursorUtil.getColumnIndexOrThrow(_cursor, "embedType");
          // Sized to the row count; no matching rows, including for a null slug, give an empty
          // list, never null.
          final List<ContinuousStories> _result = new ArrayList<ContinuousStories>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContinuousStories _item;
            final String _tmpLineupSlug;
            // Each column is checked for SQL NULL first, so a null field comes back as null rather
            // than through getString.
            if (_cursor.isNull(_cursorIndexOfLineupSlug)) {
              _tmpLineupSlug = null;
            } else {
              _tmpLineupSlug = _cursor.getString(_cursorIndexOfLineupSlug);
            }
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpEmbedType;
            if (_cursor.isNull(_cursorIndexOfEmbedType)) {
              _tmpEmbedType = null;
            } else {
              _tmpEmbedType = _cursor.getString(_cursorIndexOfEmbedType);
            }
            _item = new ContinuousStories(_tmpLineupSlug,_tmpStoryId,_tmpType,_tmpEmbedType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed and released even if reading a row throws, so neither the cursor nor the pooled
          // query is leaked.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
