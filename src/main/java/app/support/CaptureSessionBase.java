/*
 * Wraps one camera2 capture session and keeps its place in the shared CaptureSessionTracker. open
 * adds it as pending, and camera2's onConfigured moves it to active. close moves it to closing and
 * asks camera2 to close it. finishClose, reached from onClosed, a configure failure or a close
 * before configuration, removes it from every list. It also completes finished once, which
 * releaseSession in the camera waits on.
 */
package app.support;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.os.Handler;
import android.view.Surface;

import compat.CaptureSessionCompat;
import futures.FutureChain;

import java.util.List;

/**
 * A capture session over camera2. The tracker holds it as pending while it is configured, as active once
 * configured, and as closing once close is asked; finishClose drops it from the tracker and ends it once.
 */
public class CaptureSessionBase implements CaptureSession {
    public final CaptureSessionTracker tracker;
    public final CaptureSession.StateCallback stateCallback;
    /** Completes when the session is finished. */
    public final FutureChain<Void> finished = new FutureChain<>();
    /**
     * Set only when camera2 reports the session configured or failed; null before that.
     */
    private CaptureSessionCompat compat;

    public CaptureSessionBase(CaptureSessionTracker tracker, CaptureSession.StateCallback stateCallback) {
        this.tracker = tracker;
        this.stateCallback = stateCallback;
    }

    public void open(CameraDevice device, List<Surface> outputs, Handler handler) throws CameraAccessException {
        synchronized (tracker.lock) {
            // The session is tracked before camera2 is asked, so a release that starts while it is
            // still configuring still waits for it.
            tracker.pendingSessions.add(this);
        }
        device.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession session) {
                compat = new CaptureSessionCompat(session);
                synchronized (tracker.lock) {
                    tracker.pendingSessions.remove(CaptureSessionBase.this);
                    tracker.activeSessions.add(CaptureSessionBase.this);
                }
                // The session is already in the active list when the tracker aborts the sessions
                // before it.
                tracker.abortSessionsBefore(CaptureSessionBase.this);
                stateCallback.onConfigured(CaptureSessionBase.this);
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
                compat = new CaptureSessionCompat(session);
                stateCallback.onConfigureFailed(CaptureSessionBase.this);
                // A failed configuration ends the session at once; nothing else will close it.
                finishClose();
            }

            @Override
            public void onReady(CameraCaptureSession session) {
                stateCallback.onReady(CaptureSessionBase.this);
            }

            @Override
            public void onActive(CameraCaptureSession session) {
                stateCallback.onActive(CaptureSessionBase.this);
            }

            @Override
            public void onClosed(CameraCaptureSession session) {
                stateCallback.onClosed(CaptureSessionBase.this);
                finishClose();
            }
        }, handler);
    }

    /** Asks camera2 to close the session; it stays tracked as closing until it is finished. */
    public void close() {
        synchronized (tracker.lock) {
            // Only a pending or active session is moved to closing; a second close, or one after
            // finishClose, returns here and does nothing.
            if (!tracker.activeSessions.remove(this) && !tracker.pendingSessions.remove(this)) {
                return;
            }
            tracker.closingSessions.add(this);
        }
        if (compat != null) {
            compat.toCameraCaptureSession().close();
        } else {
            // Before configuration there is no camera2 session to close, so the session finishes
            // at once.
            finishClose();
        }
    }

    @Override
    public void finishClose() {
        // All three lists are cleared, since the session may be finished from any of them.
        synchronized (tracker.lock) {
            tracker.pendingSessions.remove(this);
            tracker.activeSessions.remove(this);
            tracker.closingSessions.remove(this);
        }
        // finishClose can be reached more than once, for example from close and then from
        // onClosed; the check makes onSessionFinished and the completion of finished happen only
        // on the first call.
        if (!finished.isDone()) {
            stateCallback.onSessionFinished(this);
            finished.set(null);
        }
    }

    @Override
    public CaptureSessionCompat toCompat() {
        return compat;
    }

    @Override
    public CaptureSession.StateCallback getStateCallback() {
        return stateCallback;
    }
}
