/*
 * Once a session is configured, stores a new ImageWriter for its input surface on the owner; a
 * failed configuration changes nothing.
 */
package app.support;

import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageWriter;
import android.view.Surface;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {
    public final ReprocessController owner;
    public SessionStateCallback(ReprocessController owner) { this.owner = owner; }

        @Override
        public final void onConfigured(CameraCaptureSession session) {
            Surface inputSurface = session.getInputSurface();
            // For a session without a reprocessing input this is null, and imageWriter keeps its
            // previous value.
            if (inputSurface != null) {
                owner.imageWriter = ImageWriter.newInstance(inputSurface, 1);
            }
        }
        @Override
        public final void onConfigureFailed(CameraCaptureSession session) {}
}
