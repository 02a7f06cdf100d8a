package app.support;

import android.hardware.camera2.CaptureRequest;

import cameracore.CameraStateException;
import concurrent.CallbackFutures;

/** Torch control: asks for the torch state and completes once a capture result carries it. */
public class TorchControl {
    public final CameraControlImpl cameraControl;
    public CallbackFutures.Completer enableTorchCompleter;
    public boolean targetTorchEnabled;

    public TorchControl(CameraControlImpl cameraControl) {
        this.cameraControl = cameraControl;
        cameraControl.addCaptureResultListener(new FlashResultChecker(this));
    }

    /** A pending request is failed by a newer one. */
    public void enableTorch(CallbackFutures.Completer completer, boolean enabled) {
        if (enableTorchCompleter != null) {
            enableTorchCompleter.setException(new CameraStateException("There is a new enableTorch being set", 0));
        }
        targetTorchEnabled = enabled;
        enableTorchCompleter = completer;
        cameraControl.setRequestOption(CaptureRequest.FLASH_MODE,
                enabled ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
    }
}
