/*
 * Packs one of several deferred actions into a single Runnable. The constructor stores an untyped
 * payload and extra plus a kind, and run casts both according to the kind before acting. Kind 0
 * feeds a capture result to a listener collection and drops the listeners that report they are
 * done. Kinds 1 and 2 forward a session-configured or camera-available event to a wrapped
 * callback, kind 3 fires a scheduler callback, and the remaining kinds pass payload and extra to
 * static helpers. Callers must pair each kind with matching argument types, or run throws
 * ClassCastException.
 */
package app.support;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.TotalCaptureResult;

import compat.CameraManagerCompat;
import compat.CaptureSessionCompat;

import scheduling.Scheduler;
import scheduling.SchedulerHost;

import java.util.HashSet;
import java.util.Objects;

/** Runnable whose work is selected by {@link #kind}. */
public final class DispatchTask implements Runnable {
    public final int kind;

    public final Object payload;

    public final Object extra;

    /**
     * The argument order is payload, extra, kind; for example, new DispatchTask(listeners, result,
     * 0) delivers result to listeners.
     */
    public DispatchTask(Object payload, Object extra, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraControlImpl.ResultListeners resultListeners = (CameraControlImpl.ResultListeners) payload;
                TotalCaptureResult totalCaptureResult = (TotalCaptureResult) extra;
                Objects.requireNonNull(resultListeners);
                // Matching listeners are gathered in this set and removed only after the loop, so
                // the listener collection isn't changed while it is being iterated.
                HashSet<CameraControlImpl.CaptureResultListener> matched = new HashSet<>();
                for (CameraControlImpl.CaptureResultListener listener : resultListeners.listeners) {
                    // A listener that returns true is finished and gets removed, and one that
                    // returns false stays for later results. For example, listeners L1 (true) and
                    // L2 (false) leave only L2.
                    if (listener.onCaptureResult(totalCaptureResult)) {
                        matched.add(listener);
                    }
                }
                if (!matched.isEmpty()) {
                    resultListeners.listeners.removeAll(matched);
                }
                break;
            }
            case 1: {
                CaptureSessionCompat.StateCallbackExecutorWrapper callback =
                        (CaptureSessionCompat.StateCallbackExecutorWrapper) payload;
                CameraCaptureSession session = (CameraCaptureSession) extra;
                callback.stateCallback.onConfigured(session);
                break;
            }
            case 2: {
                CameraManagerCompat.AvailabilityCallbackExecutorWrapper callback =
                        (CameraManagerCompat.AvailabilityCallbackExecutorWrapper) payload;
                String cameraId = (String) extra;
                callback.availabilityCallback.onCameraAvailable(cameraId);
                break;
            }
            case 3: {
                SchedulerHost.Callback callback = ((Scheduler) payload).callback;
                callback.onScheduled();
                break;
            }
            case 4: {
                com.applovin.exoplayer2.b.g_2.a_2 listener = (com.applovin.exoplayer2.b.g_2.a_2) payload;
                com.applovin.exoplayer2.c.e_2 counters = (com.applovin.exoplayer2.c.e_2) extra;
                com.applovin.exoplayer2.b.g_2.a_2.h(listener, counters);
                break;
            }
            // Any kind other than 0 to 4 lands here, so an unexpected kind runs this case instead
            // of being rejected.
            default: {
                com.applovin.exoplayer2.m.n_2.a_2 listener = (com.applovin.exoplayer2.m.n_2.a_2) payload;
                com.applovin.exoplayer2.c.e_2 counters = (com.applovin.exoplayer2.c.e_2) extra;
                com.applovin.exoplayer2.m.n_2.a_2.e(listener, counters);
                break;
            }
        }
    }
}
