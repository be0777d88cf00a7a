/*
 * Creates and recreates SQLite tables from the models that a subclass lists in dataModels.
 * onCreate issues one CREATE TABLE per model. onUpgrade drops each model's table and then calls
 * onCreate, so any version change discards all stored rows.
 */
package ca.cyletra.android.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import ca.cyletra.android.data.model.BaseModel;
import ca.cyletra.android.utils.LogUtils;

public abstract class BaseDatabase extends SQLiteOpenHelper {
    private static final String TAG = "BaseDatabase";

    public BaseDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public abstract BaseModel[] dataModels();

    @Override
    public void onCreate(SQLiteDatabase db) {

        // create tables
        for (BaseModel model : dataModels()) {
            db.execSQL(getCreateTableString(model));
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.LOGD(TAG, "onUpgrade() from " + oldVersion + " to " + newVersion);

        // Only tables named by the current models are dropped; a table belonging to a model no
        // longer listed stays in the file.
        for (BaseModel model : dataModels()) {
            db.execSQL("DROP TABLE IF EXISTS " + model.getTableName());
        }

        onCreate(db);
    }

    /**
     * Pairs columns[i] with columnTypes[i], so columnTypes must be at least as long as columns.
     * For example, table notes with columns {_id, title} and types {INTEGER, TEXT} gives CREATE
     * TABLE notes (_id INTEGER PRIMARY KEY, title TEXT);
     */
    static String getCreateTableString(BaseModel model) {
        String[] columns = model.getTableColumns();
        String[] columnTypes = model.getTableColumnTypes();
        int columnCount = columns.length;

        StringBuilder sb = new StringBuilder("CREATE TABLE " + model.getTableName() + " (");
        for (int i = 0; i < columnCount; i++) {
            sb.append(columns[i])
                    .append(" ")
                    .append(columnTypes[i]);

            if (BaseColumns._ID.equals(columns[i])) {
                sb.append(" PRIMARY KEY");
            }

            if (i < columnCount - 1) {
                sb.append(", ");
            }
        }
        sb.append(");");
        LogUtils.LOGV(TAG, "Create Table String= " + sb.toString());

        return sb.toString();
    }
}
