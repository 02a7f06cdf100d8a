// Stand-in for the camera library's compat call of onCaptureQueueEmpty (API 26+).
package compat;

import android.hardware.camera2.CameraCaptureSession;
import android.os.Build;

public final class CaptureQueueCompat {
    private CaptureQueueCompat() {
    }

    public static void onCaptureQueueEmpty(CameraCaptureSession.StateCallback callback, CameraCaptureSession session) {
        if (Build.VERSION.SDK_INT >= 26) {
            callback.onCaptureQueueEmpty(session);
        }
    }
}
