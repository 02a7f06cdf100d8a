package app.support;

import android.hardware.camera2.CameraCaptureSession;

/** A camera2 session callback that ignores every event. */
public class NoOpSessionCallback extends CameraCaptureSession.StateCallback {
    @Override
    public void onConfigured(CameraCaptureSession session) {
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
    }
}
