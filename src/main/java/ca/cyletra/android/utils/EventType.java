/*
 * Lists the user and app event kinds, and gives each a display label through toString.
 */
package ca.cyletra.android.utils;

/**
 * The {@code enum} Event type.
 */
public enum EventType {
    COMMENTED, READ, SCANNED, WATCHED, LISTENED, SHARED, ENTERED, SUBMITTED, SIGNED_IN, SIGNED_OUT, SUBSCRIBED, UNSUBSCRIBED, SELECTED, SEARCHED, FAVOURITED, UNFAVOURITED, OPENED, LOADED_STORY, CLOSED, RESIZED, NEXT, PREVIOUS, OPTED_IN, ONBOARDED, LOADED, START_APP_SESSION, IN_READ_AD_REQUESTED, IN_READ_AD_LOADED, OPENED_INLINE_VIDEO, OPENED_INLINE_AUDIO;

    @Override
    public String toString() {
        // Multi-word constants are shown with spaces in place of underscores, and the two in-read
        // ad events are in lower case with a hyphen. Any other constant returns its name
        // unchanged, so READ gives "READ".
        switch (this) {
            case SIGNED_IN:
                return "SIGNED IN";

            case SIGNED_OUT:
                return "SIGNED OUT";

            case OPTED_IN:
                return "OPTED IN";

            case LOADED_STORY:
                return "LOADED STORY";

            case START_APP_SESSION:
                return "START APP SESSION";

            case IN_READ_AD_REQUESTED:
                return "in-read ad requested";
            case IN_READ_AD_LOADED:
                return "in-read ad loaded";
            case OPENED_INLINE_VIDEO:
                return "OPENED INLINE VIDEO";
            case OPENED_INLINE_AUDIO:
                return "OPENED INLINE AUDIO";
            default:
                return name();
        }
    }
}
