package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import camera.SessionConfig;
import camera.SurfaceHandle;
import camera.UseCaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class UseCaseLifecycleTest {
    private static void detachPreview(CameraImpl camera) {
        camera.detachUseCases(List.of(CameraTesting.useCase("preview", Object.class)));
    }

    private static CameraController closedCamera(CameraImpl.InternalState state) {
        CameraController camera = new CameraController(Runnable::run, new Handler(Looper.getMainLooper()));
        camera.useCaseAttachState.setUseCaseAttached("preview", CameraTesting.useCase("preview", Object.class), true);
        camera.state = state;
        return camera;
    }

    @Test
    public void detachingTheLastUseCaseClosesAnOpenCamera() {
        CameraController camera = CameraTesting.openCamera();
        CaptureSessionBase session = camera.captureSession;
        camera.cameraControl.setActive(true);
        detachPreview(camera);

        assertFalse(camera.useCaseAttachState.isAttached("preview"));
        assertFalse(camera.cameraControl.focusControl.active);
        assertTrue(session.finished.isDone());
        assertEquals(CameraImpl.InternalState.CLOSING, camera.state);
        CameraTesting.idle();
        assertEquals(CameraImpl.InternalState.INITIALIZED, camera.state);
    }

    @Test
    public void detachClosesFromEachCameraState() {
        CameraController pendingOpen = closedCamera(CameraImpl.InternalState.PENDING_OPEN);
        detachPreview(pendingOpen);
        assertEquals(CameraImpl.InternalState.INITIALIZED, pendingOpen.state);

        CameraController opening = closedCamera(CameraImpl.InternalState.OPENING);
        detachPreview(opening);
        assertEquals(CameraImpl.InternalState.CLOSING, opening.state);

        CameraController closing = closedCamera(CameraImpl.InternalState.CLOSING);
        detachPreview(closing);
        assertEquals(CameraImpl.InternalState.CLOSING, closing.state);

        // A lost device waits to reopen; detaching cancels the reopen and finishes the close at once.
        CameraController reopening = CameraTesting.openCamera();
        shadowOf(CameraTesting.manager()).triggerDisconnect();
        CameraTesting.idle();
        assertEquals(CameraImpl.InternalState.REOPENING, reopening.state);
        detachPreview(reopening);
        assertEquals(CameraImpl.InternalState.INITIALIZED, reopening.state);
    }

    @Test
    public void remainingUseCasesGetANewSession() {
        CameraController camera = CameraTesting.openCamera();
        camera.useCaseAttachState.setUseCaseAttached("capture",
                CameraTesting.useCase("capture", androidx.camera.core.o_2.class), true);
        CaptureSessionBase old = camera.captureSession;
        camera.detachUseCases(List.of(CameraTesting.useCase("capture", androidx.camera.core.o_2.class)));
        CameraTesting.idle();

        assertTrue(old.finished.isDone());
        assertNotSame(old, camera.captureSession);
        assertNotNull(camera.captureSession.toCompat());
        assertEquals(CameraImpl.InternalState.OPENED, camera.state);
    }

    @Test
    public void useCaseUpdateAndDeferredReleaseRunThroughTheController() {
        CameraController camera = CameraTesting.openCamera();
        SessionConfig sessionConfig = new SessionConfig();
        new UseCaseRunnable(camera, "preview", sessionConfig, new UseCaseConfig()).run();
        assertSame(sessionConfig, camera.useCases.attachInfo.get("preview").sessionConfig);

        CaptureSessionBase session = camera.captureSession;
        camera.releasingSessions.add(session);
        SurfaceHandle surface = new SurfaceHandle(CameraTesting.useCase("x", Object.class).surface);
        AtomicBoolean followUp = new AtomicBoolean();
        new DeferredRunnable(camera, session, surface, (Runnable) () -> followUp.set(true), 0).run();

        assertTrue(camera.releasingSessions.isEmpty());
        assertTrue(session.finished.isDone());
        assertTrue(surface.getTerminationResult().isDone());
        assertTrue(followUp.get());
    }
}
