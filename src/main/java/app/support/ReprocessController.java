package app.support;

import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageWriter;

/** Holds the ImageWriter that feeds images back into a reprocessable session. */
public class ReprocessController {
    public ImageWriter imageWriter;

    /** The callback to add to the reprocessable session's callbacks. */
    public CameraCaptureSession.StateCallback sessionStateCallback() {
        return new SessionStateCallback(this);
    }
}
