// Stand-in for a capture-request outcome callback (CameraX CameraCaptureCallback); every event is a no-op by default.
package camera;

public abstract class CaptureCallback {
    public void onCancelled() {
    }

    public void onCompleted(CaptureResultInfo result) {
    }

    public void onFailed(CaptureFailureInfo failure) {
    }
}
