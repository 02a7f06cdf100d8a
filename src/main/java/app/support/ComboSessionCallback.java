/*
 * Lets several camera2 session state callbacks share one session by passing every event, with the
 * same arguments, to each callback in the order they were listed. Each event is relayed to the
 * callbacks in turn. If one callback throws, the exception stops delivery to the callbacks after
 * it.
 */
package app.support;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

/** Forwards each camera2 session event to every listed callback, in list order. */
public class ComboSessionCallback extends CameraCaptureSession.StateCallback {
    private final List<CameraCaptureSession.StateCallback> callbacks;

    public ComboSessionCallback(List<CameraCaptureSession.StateCallback> callbacks) {
        // The list is copied, so later changes to the caller's list do not change who is called.
        this.callbacks = new ArrayList<>(callbacks);
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        // The callbacks run in list order on the thread camera2 calls this on; the same holds for
        // every event below.
        callbacks.forEach(callback -> callback.onConfigured(session));
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        callbacks.forEach(callback -> callback.onConfigureFailed(session));
    }

    @Override
    public void onReady(CameraCaptureSession session) {
        callbacks.forEach(callback -> callback.onReady(session));
    }

    @Override
    public void onActive(CameraCaptureSession session) {
        callbacks.forEach(callback -> callback.onActive(session));
    }

    @Override
    public void onCaptureQueueEmpty(CameraCaptureSession session) {
        callbacks.forEach(callback -> callback.onCaptureQueueEmpty(session));
    }

    @Override
    public void onClosed(CameraCaptureSession session) {
        // The closing event reaches every listed callback, so each can release what it holds for
        // this session.
        callbacks.forEach(callback -> callback.onClosed(session));
    }

    @Override
    public void onSurfacePrepared(CameraCaptureSession session, Surface surface) {
        callbacks.forEach(callback -> callback.onSurfacePrepared(session, surface));
    }
}
