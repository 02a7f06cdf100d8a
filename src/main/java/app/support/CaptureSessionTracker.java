/*
 * Keeps insertion-ordered sets of capture sessions and reacts to camera device callbacks. On
 * disconnect or error it first queues a dispatch of the pending and active sessions onto the
 * executor, then empties every set and calls finishClose on each session it snapshotted. On close
 * it only does the emptying and closing. Set access goes through the shared lock, while
 * finishClose runs after the lock is released. abortSessionsBefore closes the sessions that come
 * before a given one in snapshot order.
 */
package app.support;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Tracks capture sessions and closes them when the camera device disconnects, fails or closes.
 */
public final class CaptureSessionTracker {
    public final Object lock = new Object();

    /**
     * LinkedHashSet keeps insertion order, which fixes the order of snapshots and so which
     * sessions abortSessionsBefore closes.
     */
    public final LinkedHashSet<CaptureSession> activeSessions = new LinkedHashSet<>();
    /**
     * Cleared by abortAll but never included in snapshotSessions, so sessions here don't get
     * finishClose from the tracker.
     */
    public final LinkedHashSet<CaptureSession> closingSessions = new LinkedHashSet<>();
    public final LinkedHashSet<CaptureSession> pendingSessions = new LinkedHashSet<>();

    public final CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {
        @Override
        public final void onOpened(CameraDevice cameraDevice) {
        }

        @Override
        public final void onDisconnected(CameraDevice cameraDevice) {
            // The dispatch is queued before abortAll so that it copies the sessions still being
            // tracked; after abortAll empties the sets there would be nothing left to copy.
            dispatchPending();
            abortAll();
        }

        @Override
        public final void onError(CameraDevice cameraDevice, int error) {
            dispatchPending();
            abortAll();
        }

        @Override
        public final void onClosed(CameraDevice cameraDevice) {
            abortAll();
        }

        public final void abortAll() {
            // Forget every tracked session, then close each of them outside the lock.
            List<CaptureSession> sessionsToAbort;
            synchronized (lock) {
                // The snapshot lists active sessions first, then pending ones.
                sessionsToAbort = snapshotSessions();
                pendingSessions.clear();
                activeSessions.clear();
                closingSessions.clear();
            }
            for (CaptureSession session : sessionsToAbort) {
                session.finishClose();
            }
        }

        public final void dispatchPending() {
            // The copy is made under the lock into a set, so a session that sits in both pending
            // and active is dispatched only once.
            LinkedHashSet<CaptureSession> sessionsToDispatch = new LinkedHashSet<>();
            synchronized (lock) {
                sessionsToDispatch.addAll(pendingSessions);
                sessionsToDispatch.addAll(activeSessions);
            }
            executor.execute(new SessionsRunnable(sessionsToDispatch, 1));
        }
    };

    public final Executor executor;

    public CaptureSessionTracker(Executor executor) {
        this.executor = executor;
    }

    /**
     * Walks the snapshot in order and closes each session until it reaches the given one, which is
     * itself left open. For example, with snapshot [A, B, C] and session B, only A is closed. If
     * the session isn't tracked, every snapshotted session is closed.
     */
    public final void abortSessionsBefore(CaptureSession session) {
        for (CaptureSession earlier : snapshotSessions()) {
            if (earlier == session) {
                break;
            }
            earlier.finishClose();
        }
    }

    /**
     * Returns a new list on each call, so callers can iterate it outside the lock while the sets
     * change.
     */
    public final List<CaptureSession> snapshotSessions() {
        synchronized (lock) {
            List<CaptureSession> allSessions = new ArrayList<>();

            synchronized (lock) {
                allSessions.addAll(new ArrayList<>(activeSessions));
            }
            synchronized (lock) {
                allSessions.addAll(new ArrayList<>(pendingSessions));
            }

            return allSessions;
        }
    }
}
