package app.support;

import camera.CaptureCallback;
import camera.CaptureErrors;
import camera.CaptureFailureInfo;
import camera.CaptureResultInfo;
import cameracore.CameraStateException;
import concurrent.CallbackFuture;

/**
 * Forwards capture outcomes to a completer: a completed capture completes it,
 * a cancelled or failed capture fails it.
 */
public final class ErrorForwarder extends CaptureCallback {
    /**
     * May be null; each handler then drops the outcome.
     */
    public final CallbackFuture.Completer callback;
    public ErrorForwarder(CallbackFuture.Completer callback) { this.callback = callback; }

        @Override
        public final void onCancelled() {
            if (callback != null) {
                // Cancellation is reported as a closed camera, with code 0.
                callback.setException(new CameraStateException("Camera is closed", 0));
            }
        }
        @Override
        public final void onCompleted(CaptureResultInfo result) {
            if (callback != null) {
                // Success carries no value; the result info is not passed on.
                callback.set(null);
            }
        }
        @Override
        public final void onFailed(CaptureFailureInfo failure) {
            if (callback != null) {
                callback.setException(new CaptureErrors.FailedException());
            }
        }
}
