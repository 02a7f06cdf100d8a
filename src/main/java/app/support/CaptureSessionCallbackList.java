/*
 * Fans capture-session state events out in two ways. The outer class forwards each
 * CaptureSession.StateCallback event to every callback in its list, in list order. The nested
 * adapter turns a CaptureSession back into a camera2 CameraCaptureSession and forwards the event
 * to a single platform callback. The adapter reduces its input list to one callback when it is
 * built, so each event costs exactly one call. The outer list is filled by copying elements at
 * construction, so later changes to the caller's list don't reach it.
 */
package app.support;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import compat.CaptureQueueCompat;
import compat.SurfacePreparedCompat;

import java.util.ArrayList;
import java.util.List;

public final class CaptureSessionCallbackList extends CaptureSession.StateCallback {
    public final ArrayList<CaptureSession.StateCallback> callbackList = new ArrayList<>();

    /**
     * Copies the given callbacks into callbackList; an empty list gives a dispatcher whose events
     * reach no one.
     */
    public CaptureSessionCallbackList(List<CaptureSession.StateCallback> callbacks) {
        callbackList.addAll(callbacks);
    }

    @Override
    public final void onActive(CaptureSession session) {
        // Callbacks are called in list order with no catch, so one that throws stops delivery to
        // every callback after it.
        for (CaptureSession.StateCallback cb : callbackList) {
            cb.onActive(session);
        }
    }

    @Override
    public final void onCaptureQueueEmpty(CaptureSession session) {
        for (CaptureSession.StateCallback cb : callbackList) {
            cb.onCaptureQueueEmpty(session);
        }
    }

    @Override
    public final void onClosed(CaptureSession session) {
        for (CaptureSession.StateCallback cb : callbackList) {
            cb.onClosed(session);
        }
    }

    @Override
    public final void onConfigureFailed(CaptureSession session) {
        for (CaptureSession.StateCallback cb : callbackList) {
            cb.onConfigureFailed(session);
        }
    }

    @Override
    public final void onConfigured(CaptureSession session) {
        for (CaptureSession.StateCallback cb : callbackList) {
            cb.onConfigured(session);
        }
    }

    @Override
    public final void onReady(CaptureSession session) {
        for (CaptureSession.StateCallback cb : callbackList) {
            cb.onReady(session);
        }
    }

    @Override
    public final void onSessionFinished(CaptureSession session) {
        for (CaptureSession.StateCallback cb : callbackList) {
            cb.onSessionFinished(session);
        }
    }

    @Override
    public final void onSurfacePrepared(CaptureSession session, Surface surface) {
        for (CaptureSession.StateCallback cb : callbackList) {
            cb.onSurfacePrepared(session, surface);
        }
    }

    /** Adapts a camera2 CameraCaptureSession.StateCallback to a CaptureSession.StateCallback. */
    public static final class StateCallbackAdapter extends CaptureSession.StateCallback {
        public final CameraCaptureSession.StateCallback callback;

        /**
         * Picks the target once. An empty list gives a NoOpSessionCallback, a single element is
         * used directly with no wrapper, and two or more are wrapped in one ComboSessionCallback;
         * for example, a list of three gives one ComboSessionCallback.
         */
        public StateCallbackAdapter(List<CameraCaptureSession.StateCallback> callbacks) {
            CameraCaptureSession.StateCallback callback;

            if (callbacks.isEmpty()) {
                callback = new NoOpSessionCallback();
            } else if (callbacks.size() == 1) {
                callback = callbacks.get(0);
            } else {
                callback = new ComboSessionCallback(callbacks);
            }

            this.callback = callback;
        }

        @Override
        public final void onReady(CaptureSession session) {
            // The forwarding methods unwrap the session through
            // toCompat().toCameraCaptureSession(), so the platform callback receives the camera2
            // session object and not the wrapper.
            callback.onReady(session.toCompat().toCameraCaptureSession());
        }

        @Override
        public final void onSurfacePrepared(CaptureSession session, Surface surface) {
            // This event, like onCaptureQueueEmpty below, goes through a compat helper that
            // receives the callback, the unwrapped session and the surface, rather than being
            // called directly on the callback.
            SurfacePreparedCompat.onSurfacePrepared(callback, session.toCompat().toCameraCaptureSession(), surface);
        }

        /**
         * No event is forwarded for onSessionFinished; the platform callback never hears of it.
         */
        @Override
        public final void onSessionFinished(CaptureSession session) {
        }

        @Override
        public final void onConfigureFailed(CaptureSession session) {
            callback.onConfigureFailed(session.toCompat().toCameraCaptureSession());
        }

        @Override
        public final void onConfigured(CaptureSession session) {
            // Unlike the other events, this one casts to CaptureSessionBase and reads the session
            // through toCompat().impl.session, so a session of another type throws
            // ClassCastException here.
            callback.onConfigured(((CaptureSessionBase) session).toCompat().impl.session);
        }

        @Override
        public final void onActive(CaptureSession session) {
            callback.onActive(session.toCompat().toCameraCaptureSession());
        }

        @Override
        public final void onCaptureQueueEmpty(CaptureSession session) {
            CaptureQueueCompat.onCaptureQueueEmpty(callback, session.toCompat().toCameraCaptureSession());
        }

        @Override
        public final void onClosed(CaptureSession session) {
            callback.onClosed(session.toCompat().toCameraCaptureSession());
        }
    }
}
