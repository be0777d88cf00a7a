/*
 * Builds a Content holding only a media component from the "component" key, with empty text giving
 * null.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

class DefaultMediaContentSupplier : DalSupplier<Content> {
    override fun supply(values: Bundle): Content {
        return Content(media = Content.Media(component = values.getNonEmptyStringOrNull(
            "component")))
    }
}
