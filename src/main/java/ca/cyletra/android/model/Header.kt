/*
 * A Parcelable widget header. writeToParcel and CREATOR must agree on order: a presence flag, the
 * type name when present, then title, subtitle and image.
 */
package ca.cyletra.android.model

import android.os.Parcel
import android.os.Parcelable

data class Header(
    val type: GracenoteHeaderType?,
    val title: String?,
    val subtitle: String?,
    val image: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Header> {
            override fun createFromParcel(parcel: Parcel) = Header(
                if (parcel.readInt() != 0) {
                    GracenoteHeaderType.valueOf(parcel.readString()!!)
                } else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Header>(size)
        }

        @JvmStatic
        val DEFAULT = null

    }

    override fun describeContents()= 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 followed by the enum name, or 0 alone when the type is null.
        type?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(image)
    }
}
