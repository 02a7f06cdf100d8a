package app.support;

import async.PendingResult;
import concurrent.CallbackFutures;

/** Still-capture pre and post tasks. */
public class CapturePipeline {
    /** Turns the torch on before a capture that uses it as flash. */
    public static class TorchTask {
        public final CameraControlImpl cameraControl;

        public TorchTask(CameraControlImpl cameraControl) {
            this.cameraControl = cameraControl;
        }

        public PendingResult<Object> preCapture() {
            return CallbackFutures.getFuture(new OperationAdapter(this, 0));
        }
    }
}
