/*
 * Content holds one content item's metadata as nested data classes, and the @Json annotations show
 * the fields are mapped from JSON with Moshi. Every Content, Media and Keywords field is nullable
 * with a null default, so any of them may be missing. Concepts and Tags also implement Parcelable
 * by hand, so they can be written to an Android Parcel and read back.
 */
package ca.cyletra.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Content(
    val area: String? = null,
    val tier: String? = null,
    val id: String? = null,
    val cms: String? = null,
    val title: String? = null,
    val media: Media?= null,
    val type: String? = null,
    val subsection1: String? = null,
    val subsection2: String? = null,
    val subsection3: String? = null,
    val subsection4: String? = null,
    val keywords: Keywords? = null

) {
    data class Media(
        @Json(name = "audiovideo")
        val audioVideo:  String? = null,
        @Json(name = "streamtype")
        val streamType: String? = null,
        val duration: Double? = null,
        val type: String? = null,
        val show: String? = null,
        val genre: String? = null,
        val component: String? = null,
        val region: String? = null,
        val totalChapters: Int? = null,
        val sport: String? = null
    )

    data class Keywords(
        val tag: List<String?>? = null,
        val tags: List<Tags?>? = null,
        val concepts: List<Concepts?>? = null,
    )

    data class Concepts(
        val type: String,
        val path: String,
    ): Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Concepts> =
                object: Parcelable.Creator<Concepts> {
                    override fun createFromParcel(source: Parcel): Concepts =
                        Concepts(source.readString()!!, source.readString()!!)
                    override fun newArray(size: Int): Array<Concepts?> = arrayOfNulls(size)
                }
        }
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(path)
        }

    }

    data class Tags(
        val type: String,
        val name:  String
    ): Parcelable  {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tags> =
                object: Parcelable.Creator<Tags> {
                    // Reads type then name, matching writeToParcel below; a null string from the
                    // parcel throws here.
                    override fun createFromParcel(source: Parcel) = Tags(source.readString()!!, source.readString()!!)
                    override fun newArray(size: Int) = arrayOfNulls<Tags>(size)
                }
        }
        /**
         * Returns 0 because only two strings are written.
         */
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type)
            dest.writeString(name)
        }
    }
}
