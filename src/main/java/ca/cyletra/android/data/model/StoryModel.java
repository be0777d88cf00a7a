/*
 * Names the story table and returns its column names and types straight from the story contract's
 * PROJ and TYPE arrays.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.StoryContract;

public final class StoryModel extends BaseModel {

    @Override
    public String[] getTableColumns() {
        return StoryContract.Story.PROJ;
    }
    
    @Override
    public String[] getTableColumnTypes() {
        return StoryContract.Story.TYPE;
    }
    
    @Override
    public String getTableName() {
        return "story";
    }
}
