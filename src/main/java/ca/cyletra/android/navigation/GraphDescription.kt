/*
 * Describes one navigation screen entry: its screen type, tab title, local and remote icons,
 * default and shortcut flags, arguments and optional sub-tabs. Only the nested SubTabs and
 * Arguments classes implement Parcelable. SubTabs writes its own fields and then has Arguments
 * write straight into the same parcel. Every reader must consume values in exactly the order its
 * writer produced them.
 */
package ca.cyletra.android.navigation

import android.os.Parcel
import android.os.Parcelable
import ca.cyletra.aggregate.AggregateRequest
import ca.cyletra.aggregate.Tracking
import ca.cyletra.android.model.Background
import ca.cyletra.android.model.Header

data class GraphDescription(val id: Int = 0,
                            val type: ScreenType,
                            val isDefault: Boolean?,
                            val tabTitle: String,
                            val localIcon: String,
                            val remoteIcon: RemoteIcon?,
                            val isShortcut: Boolean?,
                            val arguments: Arguments,
                            val subTabs: List<SubTabs>?) {

    data class RemoteIcon(val light: String, val dark: String)

    data class SubTabs(val type: ScreenType, val tabName: String, val arguments: Arguments): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The enum goes in by name and comes back through valueOf, which throws if the parcel
            // holds a name that is not a ScreenType constant.
            dest.writeString(type.name)
            dest.writeString(tabName)
            // Arguments is written inline rather than through writeParcelable, so no class name
            // precedes it and the reader calls Arguments.CREATOR directly.
            arguments.writeToParcel(dest,flags)
        }

        companion object CREATOR : Parcelable.Creator<SubTabs> {
            override fun createFromParcel(parcel: Parcel): SubTabs {
                // The non-null assertions hold because type.name and tabName are never null when
                // written.
                return SubTabs(ScreenType.valueOf(parcel.readString()!!), parcel.readString()!!,
                    Arguments.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<SubTabs?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Arguments(
        val toolbarTitle: String?,
        val aggregateRequest: AggregateRequest?,
        val filename: String?,
        val screenName: String?,
        val categorySet: String?,
        val featureName: String,
        val tracking: Tracking?,
        val url: String?,
        val obsLineupSlugs: List<String>?,
        val header: Header?,
        val backgroundHeader: Background?): Parcelable {

        override fun describeContents(): Int { return 0 }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(toolbarTitle)
            // writeParcelable also accepts null, and the matching readParcelable uses the
            // Arguments class loader.
            dest.writeParcelable(aggregateRequest, flags)
            dest.writeString(filename)
            dest.writeString(screenName)
            dest.writeString(categorySet)
            // featureName is the only non-null string here, which matches the non-null assertion
            // on the read side.
            dest.writeString(featureName)
            dest.writeParcelable(tracking, flags)
            dest.writeString(url)
            // A null list is written with a length of -1, so createStringArrayList gives back null
            // rather than an empty list.
            dest.writeStringList(obsLineupSlugs)
            // A 0 or 1 presence flag comes before the header body, so a null header adds just one
            // int and later fields stay aligned.
            if (header == null){
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                header.writeToParcel(dest, flags)
            }
            if (backgroundHeader == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                backgroundHeader.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Arguments> {
            override fun createFromParcel(parcel: Parcel): Arguments {
                // The arguments follow writeToParcel one field at a time, and moving any read
                // shifts every read after it.
                return Arguments(
                    parcel.readString(),
                    parcel.readParcelable(Arguments::class.java.classLoader),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readParcelable(Arguments::class.java.classLoader),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) { null } else {
                        Header.CREATOR.createFromParcel(parcel) },
                    if (parcel.readInt() == 0) { null } else {
                        Background.CREATOR.createFromParcel(parcel) },
                )
            }

            /**
             * The array holds only nulls, ready for the caller to fill.
             */
            override fun newArray(size: Int): Array<Arguments?> {
                return arrayOfNulls(size)
            }
        }
    }
}
