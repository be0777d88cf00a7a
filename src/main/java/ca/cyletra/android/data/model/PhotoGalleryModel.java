/*
 * Supplies the photogallery table name and its column names and types, read from the photo gallery
 * contract's PROJ and TYPE arrays.
 */
package ca.cyletra.android.data.model;

import ca.cyletra.android.data.contract.PhotoGalleryContract;

public class PhotoGalleryModel extends BaseModel {

    @Override
    public String[] getTableColumns() {
        return PhotoGalleryContract.PhotoGallery.PROJ;
    }

    @Override
    public String[] getTableColumnTypes() {
        return PhotoGalleryContract.PhotoGallery.TYPE;
    }

    @Override
    public String getTableName() {
        return "photogallery";
    }
}
