package ca.cyletra.android.data.model

import android.os.Bundle

internal class DeviceSupplier : DalSupplier<Device> {
    override fun supply(values: Bundle): Device {

        // The "cbcuserid" entry fills uuid; a missing or empty value leaves the field null rather
        // than an empty string.
        val deviceId = Device.Id(
            getNonEmptyStringOrNull(values, "cbcuserid"),
            getNonEmptyStringOrNull(values, "gaid")
        )

        return Device(
            id = deviceId,
            os = Device.Os("android", getNonEmptyStringOrNull(values, "osversion"))
        )
    }
}
