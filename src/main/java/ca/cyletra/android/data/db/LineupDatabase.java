/*
 * Opens the lineup database file at schema version 1 and reports LineupModel as its only data
 * model, which the base class works from.
 */
package ca.cyletra.android.data.db;

import android.content.Context;

import ca.cyletra.android.data.model.BaseModel;
import ca.cyletra.android.data.model.LineupModel;

/**
 * SQLite database behind the lineup content provider: one table, described by {@link LineupModel}.
 */
public class LineupDatabase extends BaseDatabase {

    private static final String DATABASE_NAME = "lineup.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Passes the file name, a null third argument and the version to the base constructor.
     */
    public LineupDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public BaseModel[] dataModels() {
        // Returns a new single-element array on every call.
        return new BaseModel[]{new LineupModel()};
    }
}
