// Stand-in for the camera library's session capture callback; every event is a no-op by default.
package cameraimpl;

public abstract class CameraCaptureCallback {
    public void onResult(CaptureResultInfo result) {
    }

    public void onError(CaptureFailure failure) {
    }

    public void onCancelled() {
    }
}
