/*
 * Persists ContentState rows in the SQLite table content_states through Room, keyed by the text
 * column id. Writes suspend through Kotlin coroutines: each one runs a prepared adapter inside its
 * own transaction and reports row ids or affected-row counts. The two upsert methods instead
 * delegate to default implementations on ContentStateDao, wrapped in a single Room transaction.
 * Lookups by one id or by a list of ids are blocking calls, while queryAll returns a Flow that
 * re-emits on every change to the table. isSaved is stored as the integer 1 or 0, and timeSaved as
 * a nullable integer.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ca.cyletra.android.data.entities.ContentState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

public final class ContentStateDao_Impl implements ContentStateDao {
    /**
     * Shared by all adapters, transactions, blocking queries and the Flow in this class.
     */
    private final RoomDatabase db;

    /**
     * Used only by the list insert: a row whose id already exists is replaced with the new values.
     */
    private final EntityInsertionAdapter<ContentState> insertionAdapter;

    /**
     * Used only by the single-row insert: a row whose id already exists is left unchanged and the
     * insert is skipped.
     */
    private final EntityInsertionAdapter<ContentState> insertIgnoreAdapter;

    /**
     * Matches rows by id alone, so only getId matters on the entity passed in.
     */
    private final EntityDeletionOrUpdateAdapter<ContentState> deletionAdapter;

    /**
     * Rewrites all three columns of the row that has the same id; the id is bound twice, once as
     * the new value and once for the WHERE clause.
     */
    private final EntityDeletionOrUpdateAdapter<ContentState> updateAdapter;

    public ContentStateDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<ContentState>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `content_states` (`id`,`isSaved`,`timeSaved`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stat, ContentState value) {
                if (value.getId() == null) {
                    stat.bindNull(1);
                } else {
                    stat.bindString(1, value.getId());
                }
                final int _tmp;
                // The boolean is stored as an integer, true as 1 and false as 0, and read back as
                // true for any nonzero value.
                _tmp = value.isSaved() ? 1 : 0;
                stat.bindLong(2, _tmp);
                // A null timeSaved binds SQL NULL, so an unsaved state can keep the column empty.
                if (value.getTimeSaved() == null) {
                    stat.bindNull(3);
                } else {
                    stat.bindLong(3, value.getTimeSaved());
                }
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter<ContentState>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `content_states` (`id`,`isSaved`,`timeSaved`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stat, ContentState value) {
                if (value.getId() == null) {
                    stat.bindNull(1);
                } else {
                    stat.bindString(1, value.getId());
                }
                final int _tmp;
                _tmp = value.isSaved() ? 1 : 0;
                stat.bindLong(2, _tmp);
                if (value.getTimeSaved() == null) {
                    stat.bindNull(3);
                } else {
                    stat.bindLong(3, value.getTimeSaved());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ContentState>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `content_states` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stat, ContentState value) {
                if (value.getId() == null) {
                    stat.bindNull(1);
                } else {
                    stat.bindString(1, value.getId());
                }
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ContentState>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values clash with a uniqueness constraint, the
                // clashing row is deleted rather than the update failing.
                return "UPDATE OR REPLACE `content_states` SET `id` = ?,`isSaved` = ?,`timeSaved` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stat, ContentState value) {
                if (value.getId() == null) {
                    stat.bindNull(1);
                } else {
                    stat.bindString(1, value.getId());
                }
                final int _tmp;
                _tmp = value.isSaved() ? 1 : 0;
                stat.bindLong(2, _tmp);
                if (value.getTimeSaved() == null) {
                    stat.bindNull(3);
                } else {
                    stat.bindLong(3, value.getTimeSaved());
                }
                // Position 4 feeds WHERE id = ?; it repeats the id from position 1 so that the row
                // is found by its current key.
                if (value.getId() == null) {
                    stat.bindNull(4);
                } else {
                    stat.bindString(4, value.getId());
                }
            }
        };
    }

    @Override
    public Object insert(final List<? extends ContentState> t,
            Continuation<? super List<Long>> continuation) {
        // true runs the callable on Room's transaction executor, and the caller suspends until it
        // returns; the Object return type carries that suspension through the continuation.
        return CoroutinesRoom.execute(db, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                db.beginTransaction();
                try {
                    // Returns one row id per entity, in list order, all written in a single
                    // transaction.
                    List<Long> _result = insertionAdapter.insertAndReturnIdsList(t);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ContentState t, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                db.beginTransaction();
                try {
                    // Under OR IGNORE, a skipped insert because the id already exists returns -1
                    // instead of a new row id.
                    long _result = insertIgnoreAdapter.insertAndReturnId(t);
                    db.setTransactionSuccessful();
                    return _result;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final ContentState t, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // Returns how many rows the DELETE removed: 0 if no row has that id, otherwise
                    // 1.
                    int _total = deletionAdapter.handle(t);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final List<? extends ContentState> t, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // Runs the DELETE once per entity and returns the total, so ids missing from
                    // the table add nothing to the count.
                    int _total = deletionAdapter.handleMultiple(t);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final ContentState t, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // Returns 0 when no row has the entity's id, so update never creates a row.
                    int _total = updateAdapter.handle(t);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final List<? extends ContentState> t, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                db.beginTransaction();
                try {
                    // Sums the rows changed across all entities in the list, within one
                    // transaction.
                    int _total = updateAdapter.handleMultiple(t);
                    db.setTransactionSuccessful();
                    return _total;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object upsert(final ContentState contentState,
            Continuation<? super Unit> continuation) {
        // The interface's default upsert runs inside withTransaction, so all of its reads and
        // writes commit together or roll back together.
        return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> continuation) {
                return ContentStateDao.DefaultImpls.upsert(ContentStateDao_Impl.this, contentState, continuation);
            }
        }, continuation);
    }

    @Override
    public Object upsert(final List<ContentState> contentStates,
            Continuation<? super Unit> continuation) {
        // Same as the single-row upsert, with the whole list handled in one transaction.
        return RoomDatabaseKt.withTransaction(db, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> continuation) {
                return ContentStateDao.DefaultImpls.upsert(ContentStateDao_Impl.this, contentStates, continuation);
            }
        }, continuation);
    }

    @Override
    public ContentState queryById(final String id) {
        final String _sql = "\n"
                + "        SELECT *\n"
                + "        FROM content_states\n"
                + "        WHERE id = ?\n"
                + "    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL matches no row in SQL, so the method then returns
        // null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // This lookup blocks the calling thread, so it is refused inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfTimeSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSaved");
            final ContentState _result;
            // Only the first row is read; at most one row can match id = ?, and no match gives a
            // null result.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final boolean _tmpIsSaved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
                _tmpIsSaved = _tmp != 0;
                final Long _tmpTimeSaved;
                if (_cursor.isNull(_cursorIndexOfTimeSaved)) {
                    _tmpTimeSaved = null;
                } else {
                    _tmpTimeSaved = _cursor.getLong(_cursorIndexOfTimeSaved);
                }
                _result = new ContentState(_tmpId,_tmpIsSaved,_tmpTimeSaved);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query object goes back to Room's pool once the single read is done, unlike the
            // Flow query, which keeps it.
            _statement.release();
        }
    }

    @Override
    public List<ContentState> queryByIds(final List<String> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT *");
        _stringBuilder.append("\n");
        _stringBuilder.append("        FROM content_states");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE id IN (");
        // ids must not be null, because its size is read before anything else.
        final int _inputSize = ids.size();
        // Adds one placeholder per id: three ids a, b and c give IN (?,?,?), bound at positions 1
        // to 3 by the loop below.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append("\n");
        _stringBuilder.append("    ");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binding walks ids in order, so the argument index always equals the id's position in the
        // list plus one.
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
            final int _cursorIndexOfTimeSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSaved");
            // There is no ORDER BY, so the rows may not follow the order of ids; a repeated id
            // still yields its row only once, because IN tests membership.
            final List<ContentState> _result = new ArrayList<ContentState>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ContentState _item_1;
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final boolean _tmpIsSaved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
                _tmpIsSaved = _tmp != 0;
                final Long _tmpTimeSaved;
                if (_cursor.isNull(_cursorIndexOfTimeSaved)) {
                    _tmpTimeSaved = null;
                } else {
                    _tmpTimeSaved = _cursor.getLong(_cursorIndexOfTimeSaved);
                }
                _item_1 = new ContentState(_tmpId,_tmpIsSaved,_tmpTimeSaved);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Flow<List<ContentState>> queryAll() {
        final String _sql = "\n        SELECT *\n        FROM content_states\n    ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-emits the full table each time content_states changes; without ORDER BY, the order of
        // rows is whatever SQLite returns.
        return CoroutinesRoom.createFlow(db, false, new String[]{"content_states"}, new Callable<List<ContentState>>() {
            @Override
            public List<ContentState> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "isSaved");
                    final int _cursorIndexOfTimeSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSaved");
                    final List<ContentState> _result = new ArrayList<ContentState>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ContentState _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsSaved;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsSaved);
                        _tmpIsSaved = _tmp != 0;
                        final Long _tmpTimeSaved;
                        if (_cursor.isNull(_cursorIndexOfTimeSaved)) {
                            _tmpTimeSaved = null;
                        } else {
                            _tmpTimeSaved = _cursor.getLong(_cursorIndexOfTimeSaved);
                        }
                        _item = new ContentState(_tmpId,_tmpIsSaved,_tmpTimeSaved);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when the callable is garbage-collected, because every emission
                // reruns the same query.
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because the boolean and nullable Long are mapped inline, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
