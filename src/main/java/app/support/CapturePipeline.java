package app.support;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import async.PendingResult;
import concurrent.CallbackFutures;

/**
 * Still-capture pipeline: the checks it waits on before and after a capture.
 */
public final class CapturePipeline {
    public static final class Options {
        public static final int MODE = 0;
    }

    public static final class Task {
        public static final int DEFAULT = 0;
    }

    /** Turns the torch on before a capture that uses it as flash. */
    public static final class TorchTask {
        public static final int DEFAULT_VALUE = 0;

        public final CameraControlImpl cameraControl;

        public TorchTask(CameraControlImpl cameraControl) {
            this.cameraControl = cameraControl;
        }

        public PendingResult<Object> preCapture() {
            return CallbackFutures.getFuture(new OperationAdapter(this, 0));
        }
    }

    public static class ResultListener {
        public interface Checker {
            boolean check(TotalCaptureResult result);
        }
    }

    public static class ResultWaiter extends ResultListener {}

    /**
     * True when auto focus, auto exposure and auto white balance have settled in this result. With the torch
     * used as flash, exposure must have converged; otherwise a "flash required" state is settled too.
     */
    public static boolean isConverged(TotalCaptureResult result, boolean torchAsFlash) {
        if (result == null) return false;
        Integer afMode = result.get(CaptureResult.CONTROL_AF_MODE);
        Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
        boolean afReady = afMode == null || afMode == CaptureResult.CONTROL_AF_MODE_OFF
                || (afState != null && (afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                        || afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED
                        || afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                        || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED));
        Integer aeMode = result.get(CaptureResult.CONTROL_AE_MODE);
        Integer aeState = result.get(CaptureResult.CONTROL_AE_STATE);
        boolean aeReady = (aeMode != null && aeMode == CaptureResult.CONTROL_AE_MODE_OFF)
                || (aeState != null && aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED)
                || (!torchAsFlash && (aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED));
        Integer awbMode = result.get(CaptureResult.CONTROL_AWB_MODE);
        Integer awbState = result.get(CaptureResult.CONTROL_AWB_STATE);
        boolean awbReady = (awbMode != null && awbMode == CaptureResult.CONTROL_AWB_MODE_OFF) || awbState == null
                || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED;
        return afReady && aeReady && awbReady;
    }
}
