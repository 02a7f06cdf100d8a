/*
 * Watches capture results on behalf of the torch control. While a torch request is waiting, it
 * checks whether the result's request used FLASH_MODE_TORCH and compares that with the wanted
 * state. On a match it completes the completer and then clears it, so the request is completed
 * once.
 */
package app.support;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Completes the pending torch request once a capture result carries the requested torch state.
 */
public final class FlashResultChecker implements CameraControlImpl.CaptureResultListener {

    public final TorchControl owner;

    public FlashResultChecker(TorchControl owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult result) {
        if (owner.enableTorchCompleter != null) {
            Integer flashMode = result.getRequest().get(CaptureRequest.FLASH_MODE);
            // A result whose request has no FLASH_MODE counts as torch off, so a pending request
            // to turn the torch off completes on such a result.
            if ((flashMode != null && flashMode == CaptureRequest.FLASH_MODE_TORCH) == owner.targetTorchEnabled) {
                owner.enableTorchCompleter.set(null);
                owner.enableTorchCompleter = null;
            }
        }
        // Always returns false, so the listener stays registered for later results even after it
        // has completed a request.
        return false;
    }
}
