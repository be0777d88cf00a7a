package ca.cyletra.android.data.model;

/**
 * Common base class of data models.
 */
public abstract class BaseModel {
    public abstract String getTableName();
    public abstract String[] getTableColumns();
    public abstract String[] getTableColumnTypes();
}
