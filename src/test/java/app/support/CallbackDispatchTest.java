/*
 * Calls small callback adapters and dispatch runnables directly, with recorded or null arguments,
 * and checks which target each one reaches. The outcome helper turns what a callback hands its
 * CallbackFutures completer into a plain return value, so a success and a failure can both be
 * checked with ordinary asserts. Events from several adapters are appended to the shared seen
 * list, and one equality check fixes both their content and their order. Other tests cover
 * ZoomControl's zoom range and a batch of CallbackTask, DispatchTask and DispatchTask2 codes.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.p_2;

import camera.CaptureErrors;
import cameracore.CameraClosedException;
import cameracore.CameraStateException;
import cameraimpl.CameraControlInternal;
import cameraimpl.SessionConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import compat.CameraCharacteristicsCompat;
import compat.CameraManagerCompat;
import compat.CaptureSessionCompat;
import concurrent.CallbackFutures;
import events.Event;
import events.EventHandler;
import receivers.IntentHandler;
import scheduling.Scheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatchTest {
    /**
     * Collects strings, the Intent and the Event in the order they arrive.
     */
    private final List<Object> seen = new ArrayList<>();

    /** The value, or the failure, that a capture callback hands its completer. */
    private static Object outcome(Consumer<CallbackFutures.Completer<Object>> callback) throws Exception {
        try {
            return CallbackFutures.getFuture(completer -> {
                callback.accept(completer);
                return "outcome";
            }).get();
        } catch (ExecutionException e) {
            // A failure comes back as the exception the callback set, unwrapped from
            // ExecutionException, so callers can test it with instanceof.
            return e.getCause();
        }
    }

    @Test
    public void captureOutcomesCompleteTheirFutures() throws Exception {
        // onCompleted(null) completes the future with a null value. Failure and cancellation each
        // produce their own exception type.
        assertNull(outcome(c -> new ErrorForwarder(c).onCompleted(null)));
        assertTrue(outcome(c -> new ErrorForwarder(c).onFailed(null)) instanceof CaptureErrors.FailedException);
        assertTrue(outcome(c -> new ErrorForwarder(c).onCancelled()) instanceof CameraStateException);

        cameraimpl.CaptureResultInfo info = new cameraimpl.CaptureResultInfo();
        // CompleterCallback passes the result object itself through, which is why assertSame
        // holds.
        assertSame(info, outcome(c -> new CompleterCallback(c).onResult(info)));
        assertTrue(outcome(c -> new CompleterCallback(c).onError(null))
                instanceof CameraControlInternal.CaptureFailedException);
        assertTrue(outcome(c -> new CompleterCallback(c).onCancelled()) instanceof CameraClosedException);
    }

    @Test
    public void wrappedCallbacksReachTheirTargets() throws Exception {
        // Runnable::run is a direct executor, so each wrapped call runs synchronously and its
        // event is in seen as soon as the call returns.
        CaptureSessionCompat.StateCallbackExecutorWrapper wrapper =
                new CaptureSessionCompat.StateCallbackExecutorWrapper(Runnable::run,
                        CameraTesting.sessionRecorder(seen, "session"));
        wrapper.onConfigured(null);
        wrapper.onConfigureFailed(null);
        new CameraManagerCompat.AvailabilityCallbackExecutorWrapper(Runnable::run,
                new CameraManager.AvailabilityCallback() {
                    @Override
                    public void onCameraAvailable(String cameraId) {
                        seen.add("available " + cameraId);
                    }
                }).onCameraAvailable("0");
        new Scheduler(() -> seen.add("scheduled")).schedule(Runnable::run);
        // CallbackTask's behaviour follows its last argument. Code 0 treats the first argument as
        // a SessionConfig.ErrorListener, and code 6 hands the second argument to an IntentHandler.
        new CallbackTask((SessionConfig.ErrorListener) () -> seen.add("session error"), null, 0).run();
        Intent intent = new Intent("fax.SENT");
        new CallbackTask((IntentHandler) seen::add, intent, 6).run();
        Event event = new Event();
        // With code 7, the handler from the entry receives the event. With code 1, the run must
        // both record "owner" and complete the completer with null.
        new DispatchTask2(new AbstractMap.SimpleEntry<>((EventHandler) seen::add, 1), event, 7).run();
        assertNull(outcome(c -> new DispatchTask2(new p_2(() -> seen.add("owner")), c, 1).run()));
        assertEquals(List.of("session configured", "session configure failed", "available 0", "scheduled",
                "session error", intent, event, "owner"), seen);

        // onStartJob returning true means the job is still running when the call returns. The
        // looper has to idle before the service marks the job finished.
        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        assertTrue(service.onStartJob(null));
        CameraTesting.idle();
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    @Test
    public void zoomRangeFollowsTheMaxDigitalZoomFromOne() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The two values test a maximum below 1 and one above 1. The expected maximum is 1 and 4
        // respectively, and the minimum stays 1 in both cases.
        for (float max : new float[] {0.5f, 4f}) {
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, max);
            ZoomControl zoom = new ZoomControl(new CameraCharacteristicsCompat(characteristics));
            assertEquals(Math.max(1f, max), zoom.zoomImpl.getMaxZoom(), 0f);
            assertEquals(1f, zoom.zoomImpl.getMinZoom(), 0f);
        }
    }

    @Test
    public void adAndPlayerBranchesReachTheirStandIns() {
        int[] drmEvents = {0};
        // An array element lets the lambda keep a count, since a captured local variable must be
        // effectively final.
        com.applovin.exoplayer2.d.g_2 drmListener = () -> drmEvents[0]++;
        // Most entries pass null arguments, so for those the test only shows the code runs without
        // throwing. Only the DispatchTask2 code 4 entry is observed, through drmEvents.
        List.of(new CallbackTask(null, null, 5), new CallbackTask(null, null, 7), new CallbackTask(null, null, 8),
                new DeferredRunnable(null, null, null, null, 1), new DispatchTask(null, null, 4),
                new DispatchTask(null, null, 5), new DispatchTask2(null, null, -1),
                new DispatchTask2(new com.applovin.exoplayer2.d.g_2.a_2(), drmListener, 4),
                new DispatchTask2(null, null, 5), new DispatchTask2(null, null, 8),
                new UseCaseRunnable(null, null, "banner.png", null)).forEach(Runnable::run);
        assertEquals(1, drmEvents[0]);
    }
}
