package app.support;

import java.util.Set;

/** Delivers one event to each session's state callback; kind 1 is onClosed. */
public final class SessionsRunnable implements Runnable {
    private final Set<CaptureSession> sessions;
    private final int kind;

    public SessionsRunnable(Set<CaptureSession> sessions, int kind) {
        this.sessions = sessions;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            for (CaptureSession session : sessions) {
                session.getStateCallback().onClosed(session);
            }
        }
    }
}
