/*
 * Subclasses implement only the two abstract methods and register as a SessionManagerListener.
 * Each framework callback then either forwards to one of those two or does nothing.
 */
package ca.cyletra.android.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

/**
 * Folds the cast session callbacks into two: a session that has started or resumed is
 * "connected", one that has ended or failed to start or resume is "disconnected". The
 * in-between states (starting, ending, resuming, suspended) are ignored.
 */
public abstract class CastSessionListener implements SessionManagerListener<CastSession> {

    public abstract void onApplicationConnected(CastSession castSession);

    public abstract void onApplicationDisconnected();

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        // A fresh start and a resume both pass the session on, so subclasses handle them alike.
        onApplicationConnected(session);
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        // The error code is dropped here and in the other failure and end callbacks; subclasses
        // learn only that the session is gone.
        onApplicationDisconnected();
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        onApplicationDisconnected();
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        onApplicationConnected(session);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        onApplicationDisconnected();
    }

    /**
     * A suspended session fires neither abstract method, so subclasses keep their connected state
     * until it resumes or ends.
     */
    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
