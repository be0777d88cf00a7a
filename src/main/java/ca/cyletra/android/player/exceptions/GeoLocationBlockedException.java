package ca.cyletra.android.player.exceptions;

/**
 * Exception thrown when an error occurs during the geolocation check
 * with ThePlatform
 */
public class GeoLocationBlockedException extends Exception {
    /**
     * Both constructors only pass through; SmilXmlParser.readRef throws the no-argument form.
     */
    public GeoLocationBlockedException() {
    }

    public GeoLocationBlockedException(final String msg) {
        super(msg);
    }
}
