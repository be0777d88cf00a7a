/*
 * Builds a Feature whose name is the feature_name_serialized Bundle entry, or null.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

internal class FeatureSupplier : DalSupplier<Feature> {
    override fun supply(values: Bundle): Feature {
        return Feature(name = values.getNonEmptyStringOrNull("feature_name_serialized"))
    }
}
