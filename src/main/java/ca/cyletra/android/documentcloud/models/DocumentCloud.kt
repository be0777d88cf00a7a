/*
 * Holds one DocumentCloud item parsed by Moshi, parcelable for passing between Android components.
 */
package ca.cyletra.android.documentcloud.models

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 *
 *
 * Data class that represent a Documentcloud item
 */
@Parcelize
data class DocumentCloud(
        val id: String,
        val title: String,
        @Json(name = "page_count") val pageCount: Int,
        @Json(name = "asset_url") val assetUrl: String,
        val slug: String
) : Parcelable {

    val pdfUrl: String
        get() = "$assetUrl" + "documents/" + "$id" + "/" + "$slug" + ".pdf"
}
