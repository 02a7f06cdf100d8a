// Stand-in for the preview stream chain's final callback: forgets the chain, and on failure removes its capture
// callbacks from the camera info.
package preview;

import androidx.camera.view.a_2;

import cameraimpl.CameraCaptureCallback;
import cameraimpl.CameraInfoInternal;
import futures.Futures;

import java.util.List;

public class StreamStateCallback implements Futures.Callback<Void> {
    private final a_2 view;
    private final List<CameraCaptureCallback> callbacks;
    private final CameraInfoInternal cameraInfo;

    public StreamStateCallback(a_2 view, List<CameraCaptureCallback> callbacks, CameraInfoInternal cameraInfo) {
        this.view = view;
        this.callbacks = callbacks;
        this.cameraInfo = cameraInfo;
    }

    @Override
    public void onSuccess(Void result) {
        view.e = null;
    }

    @Override
    public void onFailure(Throwable t) {
        view.e = null;
        for (CameraCaptureCallback callback : callbacks) {
            cameraInfo.removeSessionCaptureCallback(callback);
        }
        callbacks.clear();
    }
}
