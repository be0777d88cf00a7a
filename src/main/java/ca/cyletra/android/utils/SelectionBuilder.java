/*
 * Gathers a table name and AND-joined clauses with their arguments, then hands them to
 * SQLiteDatabase for each operation. State persists across calls, so one builder keeps adding to a
 * single selection until reset. The table must be set before any operation, and each operation
 * checks this first.
 */
package ca.cyletra.android.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds the table and WHERE clause of a SQLite statement step by step, then runs a query,
 * insert, update or delete on it. Every {@link #where(String, String...)} is joined to the ones
 * before with AND; the values always travel as bound arguments.
 */
public class SelectionBuilder {

    /**
     * Stays null until table() is called; while it is null, every operation fails through
     * assertTable.
     */
    private String table = null;
    private final StringBuilder selection = new StringBuilder();
    private final List<String> selectionArgs = new ArrayList<>();

    /**
     * Clears the table and the selection, so this builder can be used again.
     */
    public SelectionBuilder reset() {
        table = null;
        selection.setLength(0);
        selectionArgs.clear();
        return this;
    }

    public SelectionBuilder table(String table) {
        this.table = table;
        return this;
    }

    /**
     * Adds a clause, joined to the earlier ones with AND. An empty clause adds nothing, and must
     * come with no arguments.
     */
    public SelectionBuilder where(String selection, String... selectionArgs) {
        if (selection == null || selection.isEmpty()) {
            // Arguments need a clause holding their ? markers, so where("", "x") throws while
            // where(null) simply returns.
            if (selectionArgs != null && selectionArgs.length > 0) {
                throw new IllegalArgumentException("Valid selection required when including arguments");
            }
            return this;
        }

        if (this.selection.length() > 0) {
            this.selection.append(" AND ");
        }
        // Parentheses keep each clause whole: where("a=? OR b=?") then where("c=?") gives (a=? OR
        // b=?) AND (c=?), so the OR cannot swallow c.
        this.selection.append("(").append(selection).append(")");
        if (selectionArgs != null) {
            // Arguments are appended in call order, which must match the order of the ? markers
            // across all clauses.
            this.selectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    public String getSelection() {
        return selection.toString();
    }

    public String[] getSelectionArgs() {
        // Returns a new array on each call; with no clauses the array is empty and the selection
        // is "".
        return selectionArgs.toArray(new String[0]);
    }

    private void assertTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return query(db, columns, null, null, orderBy, null);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String groupBy, String having,
                        String orderBy, String limit) {
        assertTable();
        return db.query(table, columns, getSelection(), getSelectionArgs(), groupBy, having,
                orderBy, limit);
    }

    /**
     * Inserts the row into the table; the selection is not used. Returns the new row id, or -1.
     */
    public long insert(SQLiteDatabase db, ContentValues values) {
        assertTable();
        return db.insert(table, null, values);
    }

    /**
     * Inserts the row, replacing the row it clashes with on a unique key. Returns the row id, or
     * -1.
     */
    public long insertOrUpdate(SQLiteDatabase db, ContentValues values) {
        assertTable();
        // REPLACE removes the clashing row before inserting, so columns missing from values take
        // their defaults rather than the old row's values.
        return db.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        assertTable();
        // With no clauses SQLiteDatabase adds no WHERE, so update and delete then touch every row;
        // both return the number of rows affected.
        return db.update(table, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        assertTable();
        return db.delete(table, getSelection(), getSelectionArgs());
    }

    @Override
    public String toString() {
        return "SelectionBuilder[table=" + table + ", selection=" + getSelection()
                + ", selectionArgs=" + selectionArgs + "]";
    }
}
