/*
 * Holds one alert option that Moshi reads from JSON: an id, a name, a type, and a tag filled from
 * the JSON description key. It also carries a checked flag, which has no @Json annotation and is
 * changed through setChecked. Equality and hashing cover all five fields, including the checked
 * flag, so toggling it changes both results.
 */
package ca.cyletra.android.model;

import com.squareup.moshi.Json;

public class Alert {
    private boolean isChecked = false;

    @Json(name = "id")
    private final Integer id;

    @Json(name = "name")
    private final String name;

    /**
     * The JSON key description is stored in tag and returned by getTag.
     */
    @Json(name = "description")
    private final String tag;

    @Json(name = "type")
    private final String type;

    public Alert(Integer id, String name, String tag, String type) {
        this.id = id;
        this.name = name;
        this.tag = tag;
        this.type = type;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getTag() {
        return this.tag;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public boolean equals(Object o) {
        if (Alert.this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Alert alert = (Alert) o;
        if (isChecked != alert.isChecked) return false;
        if (id != null ? !id.equals(alert.id) : alert.id != null) return false;
        // name is compared and hashed without a null check, so both equals and hashCode assume it
        // is non-null, while id, tag and type may each be null.
        if (!name.equals(alert.name)) return false;
        if (tag != null ? !tag.equals(alert.tag) : alert.tag != null) return false;
        return type != null ? type.equals(alert.type) : alert.type == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + name.hashCode();
        result = 31 * result + (tag != null ? tag.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (isChecked ? 1 : 0);
        return result;
    }
}
