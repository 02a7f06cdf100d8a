package app.support;

import android.hardware.camera2.CaptureRequest;

import async.PendingResult;
import cameracore.CameraStateException;
import concurrent.CallbackFutures;

/** Focus control: sets the AF mode and completes once a capture result shows it. */
public class FocusControl {
    public final CameraControlImpl cameraControl;
    public CallbackFutures.Completer<Void> afModeCompleter;
    public boolean active;

    public FocusControl(CameraControlImpl cameraControl) {
        this.cameraControl = cameraControl;
    }

    /**
     * Completes once a result from the given frame or later carries the AF mode; fails while inactive.
     * A pending request is failed by a newer one, and its matcher is dropped.
     */
    public PendingResult<Void> setAfMode(int afMode, long frameNumber) {
        return CallbackFutures.getFuture(completer -> {
            if (!active) {
                completer.setException(new CameraStateException("Camera is not active.", 0));
                return "setAfMode";
            }
            if (afModeCompleter != null) {
                afModeCompleter.setException(new CameraStateException("There is a new setAfMode being set", 0));
            }
            afModeCompleter = completer;
            cameraControl.setRequestOption(CaptureRequest.CONTROL_AF_MODE, afMode);
            AfModeMatcher matcher = new AfModeMatcher(this, afMode, frameNumber);
            cameraControl.addCaptureResultListener(
                    new ResultListener(result -> afModeCompleter != completer || matcher.matches(result)));
            return "setAfMode";
        });
    }
}
