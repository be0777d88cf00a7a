/*
 * Carries one system UI state, set when the event is created and then only read through its
 * getter.
 */
package ca.cyletra.android.player.events;

/**
 * An event carrying a system UI visibility state
 */
public class SystemUiVisibilityEvent {
    private SystemUiWindowsState mSystemUiWindowsState;


    public SystemUiVisibilityEvent(SystemUiWindowsState state) {
        mSystemUiWindowsState = state;
    }

    public SystemUiWindowsState getSystemUiWindowsState() {
        return mSystemUiWindowsState;
    }

    /**
     * Holds four states; the constructor accepts null as well.
     */
    public enum SystemUiWindowsState {
        SHOW, HIDE, LOCK_VISIBILITY, UNLOCK_VISIBILITY
    }

}
