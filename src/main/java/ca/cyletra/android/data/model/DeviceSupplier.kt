/*
 * Turns Bundle entries into a Device with its id and os filled in.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

internal class DeviceSupplier : DalSupplier<Device> {
    override fun supply(values: Bundle): Device {

        val deviceId = Device.Id(
            values.getNonEmptyStringOrNull("cbcuserid"),
            values.getNonEmptyStringOrNull("gaid")
        )

        // The os name is fixed to android, and only its version is read; geo is never set here.
        return Device(
            id = deviceId,
            os = Device.Os("android", values.getNonEmptyStringOrNull("osversion"))
        )
    }
}
