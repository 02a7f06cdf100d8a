// Stand-in for camera info over camera2: as a session's capture callback it hands each completed capture to the
// added session capture callbacks, on their executors.
package cameraimpl;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class CameraInfoImpl extends CameraCaptureSession.CaptureCallback implements CameraInfoInternal {
    private final Map<CameraCaptureCallback, Executor> callbacks = new LinkedHashMap<>();

    @Override
    public synchronized void addSessionCaptureCallback(Executor executor, CameraCaptureCallback callback) {
        callbacks.put(callback, executor);
    }

    @Override
    public synchronized void removeSessionCaptureCallback(CameraCaptureCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        Map<CameraCaptureCallback, Executor> snapshot;
        synchronized (this) {
            snapshot = new LinkedHashMap<>(callbacks);
        }
        // Here callbacks get a new empty result and the camera2 result is dropped; CameraX hands
        // callbacks a wrapper of it.
        CaptureResultInfo info = new CaptureResultInfo();
        snapshot.forEach((callback, executor) -> executor.execute(() -> callback.onResult(info)));
    }
}
