package app.support;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Camera control: owns the focus, torch and ZSL controls, the capture request options they set, and the capture
 * result listeners that the session's results are handed to on the control's executor.
 */
public class CameraControlImpl {
    public interface CaptureResultListener {
        boolean onCaptureResult(TotalCaptureResult result);
    }

    public final Executor executor;
    public final ResultListeners resultListeners;
    /** Options for the next repeating request; read under their own lock. */
    public final Map<CaptureRequest.Key<?>, Object> requestOptions = new LinkedHashMap<>();
    public final FocusControl focusControl;
    public final TorchControl torchControl;
    public final ZslControl zslControl = new ZslControl();
    /** Runs when the options change, so the repeating request can be sent again. */
    public Runnable requestUpdater;

    public CameraControlImpl(Executor executor) {
        this.executor = executor;
        this.resultListeners = new ResultListeners(executor);
        this.focusControl = new FocusControl(this);
        this.torchControl = new TorchControl(this);
    }

    public void addCaptureResultListener(CaptureResultListener listener) {
        executor.execute(() -> resultListeners.listeners.add(listener));
    }

    public void setRequestOption(CaptureRequest.Key<?> key, Object value) {
        synchronized (requestOptions) {
            requestOptions.put(key, value);
        }
        if (requestUpdater != null) {
            requestUpdater.run();
        }
    }

    public void applyRequestOptions(CaptureRequest.Builder builder) {
        synchronized (requestOptions) {
            requestOptions.forEach((key, value) -> builder.set((CaptureRequest.Key<Object>) key, value));
        }
    }

    /** Forgets the options that the controls set. */
    public void clearState() {
        synchronized (requestOptions) {
            requestOptions.clear();
        }
    }

    public void setActive(boolean active) {
        focusControl.active = active;
    }

    /** The session's capture callback: each completed capture goes to the listeners on the executor. */
    public static final class ResultListeners extends CameraCaptureSession.CaptureCallback {
        public final Set<CaptureResultListener> listeners = new HashSet<>();
        private final Executor executor;

        ResultListeners(Executor executor) {
            this.executor = executor;
        }

        @Override
        public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
            executor.execute(new DispatchTask(this, result, 0));
        }
    }
}
