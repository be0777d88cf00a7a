/*
 * Carries one lineup entry's identifiers, paths, subsection labels and content tags so it can be
 * passed between Android components as a Parcelable. writeToParcel and CREATOR form a matched
 * pair: writeToParcel writes the thirteen fields in constructor order, and createFromParcel reads
 * them back in that same order.
 */
package ca.cyletra.android.data.entities

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkLineup(
    val id: Int,
    val name: String,
    val fileUrl: String?,
    val orderLineupId: String,
    val slug: String?,
    val path: String,
    val type: String,
    val subSection1: String,
    val subSection2: String,
    val subSection3: String,
    val subSection4: String,
    val contentArea: String,
    val contentType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the wire format, so any write that is reordered, added or removed here
     * needs the same change in createFromParcel, or every later read picks up the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(fileUrl)
        parcel.writeString(orderLineupId)
        parcel.writeString(slug)
        parcel.writeString(path)
        parcel.writeString(type)
        parcel.writeString(subSection1)
        parcel.writeString(subSection2)
        parcel.writeString(subSection3)
        parcel.writeString(subSection4)
        parcel.writeString(contentArea)
        parcel.writeString(contentType)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DeepLinkLineup> {
            override fun createFromParcel(parcel: Parcel): DeepLinkLineup {
                // Only fileUrl and slug may come back null; any other string that reads as null
                // throws NullPointerException at its assertion.
                return DeepLinkLineup(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DeepLinkLineup?> {
                return arrayOfNulls(size)
            }
        }
    }

}
