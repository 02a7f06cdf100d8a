// Stand-in for the preview stream chain's first step: completes on the first capture result of the camera.
package preview;

import androidx.camera.view.a_2;

import cameraimpl.CameraCaptureCallback;
import cameraimpl.CameraInfoInternal;
import cameraimpl.CaptureResultInfo;
import concurrent.CallbackFutures;
import util.Utils;

import java.util.List;

public class StreamStateResolver implements CallbackFutures.Resolver<Void> {
    private final CameraInfoInternal cameraInfo;
    private final List<CameraCaptureCallback> callbacks;

    public StreamStateResolver(a_2 view, CameraInfoInternal cameraInfo, List<CameraCaptureCallback> callbacks) {
        this.cameraInfo = cameraInfo;
        this.callbacks = callbacks;
    }

    @Override
    public Object onCompleterReady(CallbackFutures.Completer<Void> completer) {
        CameraCaptureCallback callback = new CameraCaptureCallback() {
            @Override
            public void onResult(CaptureResultInfo result) {
                completer.set(null);
                cameraInfo.removeSessionCaptureCallback(this);
            }
        };
        callbacks.add(callback);
        cameraInfo.addSessionCaptureCallback(Utils.defaultExecutor(), callback);
        return "waitForCaptureResult";
    }
}
