/*
 * A Parcelable theme background that can be passed in bundles. writeToParcel writes the six fields
 * as strings in declaration order, and CREATOR reads them back in that same order, so the two must
 * change together. type is read with !!, so a parcel whose first string is null fails to unparcel.
 */
package ca.cyletra.android.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A bucket, screen header or label background: type "Color" uses the themed colour strings,
 * "Image" the themed image URLs or a local drawable name.
 */
data class Background(
    val type: String,
    val lightTheme: String?,
    val darkTheme: String?,
    val localImage: String?,
    val imageTint: String?,
    val scaleType: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Background> {
            // The read order must match writeToParcel. All six values are strings, so a swapped
            // pair would exchange values without any error.
            override fun createFromParcel(parcel: Parcel) = Background(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Background>(size)
        }

        /**
         * A transparent colour in both themes, so the view keeps what lies behind it.
         */
        @JvmStatic
        val DEFAULT: Background = Background("Color", "#00000000", "#00000000", null, null, null)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type)
        out.writeString(lightTheme)
        out.writeString(darkTheme)
        out.writeString(localImage)
        out.writeString(imageTint)
        out.writeString(scaleType)
    }
}
