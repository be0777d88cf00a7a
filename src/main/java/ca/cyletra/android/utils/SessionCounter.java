/*
 * Counts app sessions in SharedPreferences. updateSession starts a new session, storing its start
 * time and raising "session_id", once the current one is 24 hours old or 30 minutes have passed
 * since the saved inactivity time. Inactivity is measured from whatever setInactivityStartTime
 * last stored; updateSession never refreshes it.
 */
package ca.cyletra.android.utils;

import android.content.SharedPreferences;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class SessionCounter extends MutableCounter {
    static final long MAX_ACTIVE_SESSION = TimeUnit.HOURS.toMillis(24);
    static final long MAX_INACTIVITY = TimeUnit.MINUTES.toMillis(30);

    public SessionCounter(SharedPreferences sharedPreferences) {
        super(sharedPreferences);
    }


    public boolean updateSession() {
        Calendar now = Calendar.getInstance();
        return updateSession(now);
    }

    /**
     * Both stored times default to 0, so the first call always starts a session. Example:
     * inactivity saved at 10:00, now 10:31, session started 9:00; 31 minutes is at least 30, so
     * the start becomes 10:31 and the count goes from 5 to 6.
     */
    boolean updateSession(Calendar now) {
        final long currentTime = now.getTimeInMillis();

        long timeSinceSessionStart = currentTime - this.getSessionStartTime();
        long timeInactive = currentTime - this.getInactivityStartTime();

        boolean isNewSession = isNewSession(timeSinceSessionStart, timeInactive);
        if (isNewSession) {
            this.setSessionStartTime(currentTime);
            this.updateCount();
        }

        return isNewSession;
    }

    /**
     * Either limit alone is enough, and reaching a limit exactly counts as expired.
     */
    private boolean isNewSession(long timeSinceSessionStart, long timeInactive) {
        return timeSinceSessionStart >= SessionCounter.MAX_ACTIVE_SESSION
                || timeInactive >= SessionCounter.MAX_INACTIVITY;
    }

    public long getSessionStartTime() {
        return sharedPreferences.getLong("session_start_time", 0);
    }

    void setSessionStartTime(long value) {
        final SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putLong("session_start_time", value).apply();
    }

    public long getInactivityStartTime() {
        return sharedPreferences.getLong("inactivity_start_time", 0);
    }

    public long setInactivityStartTime() {
        final Calendar now = Calendar.getInstance();
        return setInactivityStartTime(now);
    }

    /**
     * Returns the stored time so the caller can reuse it.
     */
    public long setInactivityStartTime(Calendar now) {
        final long currentTime = now.getTimeInMillis();
        final SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putLong("inactivity_start_time", currentTime).apply();
        return currentTime;
    }

    /**
     * Only the count is cleared; the stored start and inactivity times stay.
     */
    public long resetCount() {
        final SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putLong("session_id", 0).apply();
        return 0;
    }

    /*
        Returns unique session id
     */
    @Override
    public long getCount() {
        return sharedPreferences.getLong("session_id", 0);
    }

    @Override
    public long updateCount() {
        // The next ID is one more than the stored value, so the first session after a reset gets
        // 1.
        long sessionId = this.getCount() + 1;
        final SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        preferencesEditor.putLong("session_id", sessionId ).apply();
        return sessionId;
    }
}
