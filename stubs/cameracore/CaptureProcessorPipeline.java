// Stand-in for the capture processor pipeline: close() completes once no image is being processed.
package cameracore;

import app.support.OperationAdapter;
import async.PendingResult;
import concurrent.CallbackFutures;

public class CaptureProcessorPipeline {
    public final Object lock = new Object();
    public CallbackFutures.Completer closeCompleter;
    private boolean processing;
    private boolean closed;

    public PendingResult<Void> close() {
        PendingResult<Void> result = CallbackFutures.getFuture(new OperationAdapter(this, 2));
        synchronized (lock) {
            closed = true;
            if (!processing) {
                closeCompleter.set(null);
            }
        }
        return result;
    }

    public void setProcessing(boolean processing) {
        synchronized (lock) {
            this.processing = processing;
            if (!processing && closed && closeCompleter != null) {
                closeCompleter.set(null);
            }
        }
    }
}
