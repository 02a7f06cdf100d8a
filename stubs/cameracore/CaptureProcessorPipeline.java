// Stand-in for the capture processor pipeline: nothing is processed here, so close() completes at once.
package cameracore;

import app.support.OperationAdapter;
import async.PendingResult;
import concurrent.CallbackFutures;

public class CaptureProcessorPipeline {
    public final Object lock = new Object();
    public CallbackFutures.Completer closeCompleter;

    public PendingResult<Void> close() {
        PendingResult<Void> result = CallbackFutures.getFuture(new OperationAdapter(this, 2));
        synchronized (lock) {
            closeCompleter.set(null);
        }
        return result;
    }
}
