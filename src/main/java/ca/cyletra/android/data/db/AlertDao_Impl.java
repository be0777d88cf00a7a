/*
 * Stores and reads alert rows in the SQLite table alerts through Room. Writes go through two
 * prepared statements built once in the constructor: a batch insert that skips ids already
 * present, and a delete that clears the table. Both run inside their own transaction on the shared
 * database. Reads run the same descending-id query and map each row to an Alert. getAll wraps it
 * in LiveData and getAlerts wraps it in a Flow, so either re-emits a fresh list whenever the
 * alerts table changes.
 */
package ca.cyletra.android.data.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ca.cyletra.android.model.Alert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class AlertDao_Impl implements AlertDao {
    /**
     * Every statement, invalidation tracker and transaction in this class runs against this
     * database.
     */
    private final RoomDatabase db;

    /**
     * Compiled once and reused for every insert call; bind fills the four placeholders in the
     * column order given by createQuery.
     */
    private final EntityInsertionAdapter<Alert> insertionAdapter;

    /**
     * Holds one reusable DELETE statement that is acquired and released on each deleteAll call
     * instead of being recompiled.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    public AlertDao_Impl(RoomDatabase database) {
        this.db = database;
        this.insertionAdapter = new EntityInsertionAdapter<Alert>(database) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE means an alert whose id already exists keeps the stored
                // row instead of failing the batch.
                return "INSERT OR IGNORE INTO `alerts` (`id`,`name`,`tag`,`type`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stat, Alert value) {
                // Each nullable field binds SQL NULL when absent; for example an Alert with id 7
                // and a null tag binds the integer 7 at position 1 and NULL at position 3.
                if (value.getId() == null) {
                    stat.bindNull(1);
                } else {
                    stat.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    stat.bindNull(2);
                } else {
                    stat.bindString(2, value.getName());
                }
                if (value.getTag() == null) {
                    stat.bindNull(3);
                } else {
                    stat.bindString(3, value.getTag());
                }
                if (value.getType() == null) {
                    stat.bindNull(4);
                } else {
                    stat.bindString(4, value.getType());
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM alerts";
                return _query;
            }
        };
    }

    @Override
    public void insert(final List<? extends Alert> objects) {
        // Rejects a blocking call made from inside a suspending Room transaction, where it could
        // deadlock on the transaction thread.
        this.db.assertNotSuspendingTransaction();
        // The whole list is written in one transaction, so an exception partway through rolls back
        // every row of the batch.
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(objects);
            this.db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back. That is why it sits in finally.
            this.db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens, and the finally block
        // must hand it back or later calls cannot reuse it.
        final SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            // Released after the transaction ends so the statement is free for the next deleteAll
            // call.
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Alert>> getAll() {
        // Newest ids come first; stored ids 1, 3 and 2 come back as 3, 2, 1.
        final String _sql = "SELECT * FROM alerts ORDER BY id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The tracker reruns the callable whenever the alerts table is invalidated while the
        // LiveData is observed; false means the query is not wrapped in a transaction.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"alerts"}, false, new Callable<List<Alert>>() {
            @Override
            public List<Alert> call() throws Exception {
                final Cursor _cursor = DBUtil.query(AlertDao_Impl.this.db, _statement, false, null);
                try {
                    // Columns are located by name, so the order of columns returned by SELECT *
                    // does not matter; a missing column throws instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Sized from the row count so that adding rows never grows the list.
                    final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Alert _item;
                        final Integer _tmpId;
                        // isNull is checked before getInt so that a NULL id becomes a null Integer
                        // rather than a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item = new Alert(_tmpId,_tmpName,_tmpTag,_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, but the statement is kept because
                    // every invalidation reruns the same query.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object lives as long as this callable, since each rerun needs it; it
                // goes back to the pool only when the callable is garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<Alert>> getAlerts() {
        final String _sql = "SELECT * FROM alerts ORDER BY alerts.id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reads the same columns in the same order as getAll, exposed as a Flow that emits a fresh
        // list each time the alerts table changes. The DAO's join with AssetElements is left out:
        // this database has no such table.
        return CoroutinesRoom.createFlow(db, false, new String[]{"alerts"}, new Callable<List<Alert>>() {
            @Override
            public List<Alert> call() throws Exception {
                final Cursor _cursor = DBUtil.query(AlertDao_Impl.this.db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Alert _item;
                        final Integer _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item = new Alert(_tmpId,_tmpName,_tmpTag,_tmpType);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in getAll, the statement is released only on finalization because every table
                // change reruns the same query.
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because every column maps to an Integer or a String, so no type
     * converters are required.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
