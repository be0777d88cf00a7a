/*
 * Pairs a Moshi-read list of Alert entries with its configVersion string; only the list has a
 * getter, and it returns the stored list.
 */
package ca.cyletra.android.model;

import com.squareup.moshi.Json;

import java.util.List;

public class AlertSettings {

    @Json(name = "configVersion")
    private final String configVersion;

    @Json(name = "alerts")
    private final List<Alert> alerts;

    public AlertSettings(String configVersion, List<Alert> alerts) {
        this.configVersion = configVersion;
        this.alerts = alerts;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }
}
