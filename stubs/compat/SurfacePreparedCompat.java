// Stand-in for the camera library's compat call of onSurfacePrepared.
package compat;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

public final class SurfacePreparedCompat {
    private SurfacePreparedCompat() {
    }

    public static void onSurfacePrepared(CameraCaptureSession.StateCallback callback, CameraCaptureSession session,
            Surface surface) {
        callback.onSurfacePrepared(session, surface);
    }
}
