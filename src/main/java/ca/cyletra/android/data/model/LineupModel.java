/*
 * Describes the lineup table: its name, plus column names and types taken from the lineup
 * contract's PROJ and TYPE arrays.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.LineupContract;

public final class LineupModel extends BaseModel {

    @Override
    public String[] getTableColumns() {
        return LineupContract.Lineup.PROJ;
    }

    @Override
    public String[] getTableColumnTypes() {
        return LineupContract.Lineup.TYPE;
    }

    @Override
    public String getTableName() {
        return "lineup";
    }
}
