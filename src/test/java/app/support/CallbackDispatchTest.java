package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import androidx.camera.core.p_2;

import async.PendingResult;
import callbacks.SessionStateCallbacks;
import camera.CaptureErrors;
import camera.CaptureFailureInfo;
import camera.CaptureResultInfo;
import cameracore.CameraClosedException;
import cameracore.CameraStateException;
import cameraimpl.CameraControlInternal;
import cameraimpl.CaptureFailure;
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
    private final List<Runnable> queued = new ArrayList<>();
    private final List<Object> seen = new ArrayList<>();

    private static <T> PendingResult<T> outcome(Consumer<CallbackFutures.Completer<T>> sender) {
        return CallbackFutures.getFuture(completer -> {
            sender.accept(completer);
            return "outcome";
        });
    }

    private static Throwable failure(PendingResult<?> future) throws InterruptedException {
        try {
            future.get();
            return null;
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    @Test
    public void captureOutcomesCompleteTheirFutures() throws Exception {
        CaptureResultInfo result = new CaptureResultInfo();
        assertNull(outcome(c -> new ErrorForwarder(c).onCompleted(result)).get());
        assertTrue(failure(outcome(c -> new ErrorForwarder(c)
                .onFailed(new CaptureFailureInfo()))) instanceof CaptureErrors.FailedException);
        assertTrue(failure(outcome(c -> new ErrorForwarder(c).onCancelled()))
                instanceof CameraStateException);

        cameraimpl.CaptureResultInfo info = new cameraimpl.CaptureResultInfo();
        assertSame(info, outcome(c -> new CompleterCallback(c).onResult(info)).get());
        assertTrue(failure(outcome(c -> new CompleterCallback(c).onError(new CaptureFailure())))
                instanceof CameraControlInternal.CaptureFailedException);
        assertTrue(failure(outcome(c -> new CompleterCallback(c).onCancelled())) instanceof CameraClosedException);
    }

    @Test
    public void wrappedCallbacksRunOnTheirExecutor() throws Exception {
        CameraCaptureSession.StateCallback sessionCallback = new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession session) {
                seen.add("configured");
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
                seen.add("configure failed");
            }
        };
        new CaptureSessionCompat.StateCallbackExecutorWrapper(queued::add, sessionCallback).onConfigured(null);
        new SessionStateCallbacks.Adapter(queued::add, sessionCallback).onConfigureFailed(null);
        new CameraManagerCompat.AvailabilityCallbackExecutorWrapper(queued::add,
                new CameraManager.AvailabilityCallback() {
                    @Override
                    public void onCameraAvailable(String cameraId) {
                        seen.add("available " + cameraId);
                    }
                }).onCameraAvailable("0");
        new Scheduler(() -> seen.add("scheduled")).schedule(queued::add);
        assertTrue(seen.isEmpty());
        queued.forEach(Runnable::run);
        assertEquals(List.of("configured", "configure failed", "available 0", "scheduled"), seen);

        seen.clear();
        new CallbackTask((SessionConfig.ErrorListener) () -> seen.add("session error"), null, 0).run();
        Intent intent = new Intent("fax.SENT");
        new CallbackTask((IntentHandler) seen::add, intent, 6).run();
        Event event = new Event();
        new DispatchTask2(new AbstractMap.SimpleEntry<>((EventHandler) seen::add, 1), event, 7).run();
        PendingResult<Object> done = outcome(c -> new DispatchTask2(new p_2(() -> seen.add("owner")), c, 1).run());
        assertEquals(List.of("session error", intent, event, "owner"), seen);
        assertTrue(done.isDone());

        JobInfoSchedulerService service = Robolectric.setupService(JobInfoSchedulerService.class);
        assertTrue(service.onStartJob(null));
        CameraTesting.idle();
        assertTrue(shadowOf(service).getIsJobFinished());
    }

    @Test
    public void zoomRangeFollowsTheMaxDigitalZoom() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        assertEquals(1f, new ZoomControl(new CameraCharacteristicsCompat(characteristics)).zoomImpl.getMaxZoom(), 0f);
        for (float max : new float[] {0.5f, 4f}) {
            shadowOf(characteristics).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, max);
            ZoomRangeProvider range = new ZoomRangeProvider(new CameraCharacteristicsCompat(characteristics));
            assertEquals(Math.max(1f, max), range.getMaxZoom(), 0f);
        }
    }

    @Test
    public void adAndPlayerBranchesReachTheirStandIns() {
        int[] drmEvents = {0};
        com.applovin.exoplayer2.d.g_2 drmListener = () -> drmEvents[0]++;
        List.of(new CallbackTask(null, null, 5), new CallbackTask(null, null, 7), new CallbackTask(null, null, 8),
                new DeferredRunnable(null, null, null, null, 1), new DispatchTask(null, null, 4),
                new DispatchTask(null, null, 5), new DispatchTask2(null, null, -1), new DispatchTask2(new com.applovin.exoplayer2.d.g_2.a_2(), drmListener, 4),
                new DispatchTask2(null, null, 5), new DispatchTask2(null, null, 8),
                new UseCaseRunnable(null, null, "banner.png", null)).forEach(Runnable::run);
        assertEquals(1, drmEvents[0]);
    }
}
