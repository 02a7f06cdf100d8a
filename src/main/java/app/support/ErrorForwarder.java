/*
 * Every callback first checks completer for null, so an instance built with a null completer
 * ignores every outcome.
 */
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
    public final CallbackFuture.Completer completer;
    public ErrorForwarder(CallbackFuture.Completer completer) { this.completer = completer; }

        @Override
        public final void onCancelled() {
            if (completer != null) {
                // A cancelled capture is reported as a closed-camera state error, a different
                // exception type from the capture failure below, so callers can tell the two
                // apart.
                completer.setException(new CameraStateException("Camera is closed", 0));
            }
        }
        @Override
        public final void onCompleted(CaptureResultInfo result) {
            if (completer != null) {
                // Success carries no value; the capture result itself is not handed on.
                completer.set(null);
            }
        }
        @Override
        public final void onFailed(CaptureFailureInfo failure) {
            if (completer != null) {
                completer.setException(new CaptureErrors.FailedException());
            }
        }
}
