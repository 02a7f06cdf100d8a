/*
 * Turns the camera capture callbacks into the outcome of one future completer. A result completes
 * it with the result info. A failure fails it with CaptureFailedException. Cancellation fails it
 * with a CameraClosedException.
 */
package app.support;

import cameracore.CameraClosedException;
import cameraimpl.CameraCaptureCallback;
import cameraimpl.CameraControlInternal;
import cameraimpl.CaptureFailure;
import cameraimpl.CaptureResultInfo;
import concurrent.CallbackFutures;

public final class CompleterCallback extends CameraCaptureCallback {
    public final CallbackFutures.Completer completer;

    @Override
    public final void onResult(CaptureResultInfo result) {
        if (completer != null) {
            completer.set(result);
        }
    }

    @Override
    public final void onError(CaptureFailure failure) {
        if (completer != null) {
            completer.setException(new CameraControlInternal.CaptureFailedException());
        }
    }

    @Override
    public final void onCancelled() {
        if (completer != null) {
            // Cancellation is reported as a closed camera, so waiters get an exception rather than
            // a cancelled future.
            completer.setException(new CameraClosedException("Camera is closed", 0));
        }
    }

    /**
     * A null completer makes every callback on such an instance do nothing.
     */
    public CompleterCallback(CallbackFutures.Completer completer) {
        this.completer = completer;
    }
}
