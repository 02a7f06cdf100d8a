// Stand-in for the camera library's camera2 interop control: added capture request options are applied on its
// executor, and the returned future completes then.
package interop;

import android.hardware.camera2.CaptureRequest;

import app.support.OperationAdapter;
import async.PendingResult;
import concurrent.CallbackFutures;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class CaptureRequestControl {
    public final Executor executor;
    public final Map<CaptureRequest.Key<?>, Object> appliedOptions = new LinkedHashMap<>();
    private final Map<CaptureRequest.Key<?>, Object> pendingOptions = new LinkedHashMap<>();

    public CaptureRequestControl(Executor executor) {
        this.executor = executor;
    }

    public PendingResult<Void> addCaptureRequestOptions(Map<CaptureRequest.Key<?>, Object> options) {
        synchronized (pendingOptions) {
            pendingOptions.putAll(options);
        }
        return CallbackFutures.getFuture(new OperationAdapter(this, 1));
    }

    public void updateConfig(CallbackFutures.Completer completer) {
        synchronized (pendingOptions) {
            appliedOptions.putAll(pendingOptions);
            pendingOptions.clear();
        }
        // Completes once the options move to appliedOptions, while CameraX completes only after a
        // capture result shows them in use.
        completer.set(null);
    }
}
