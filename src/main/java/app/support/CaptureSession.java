package app.support;

import android.view.Surface;

import compat.CaptureSessionCompat;

/** One camera2 capture session as the camera sees it; finishClose ends it once. */
public interface CaptureSession {
    CaptureSessionCompat toCompat();

    void finishClose();

    StateCallback getStateCallback();

    /** Session events; every event is a no-op unless overridden. */
    abstract class StateCallback {
        public void onActive(CaptureSession session) {
        }

        public void onCaptureQueueEmpty(CaptureSession session) {
        }

        public void onClosed(CaptureSession session) {
        }

        public void onConfigureFailed(CaptureSession session) {
        }

        public void onConfigured(CaptureSession session) {
        }

        public void onReady(CaptureSession session) {
        }

        public void onSessionFinished(CaptureSession session) {
        }

        public void onSurfacePrepared(CaptureSession session, Surface surface) {
        }
    }
}
