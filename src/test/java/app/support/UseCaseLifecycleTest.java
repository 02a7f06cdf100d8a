/*
 * Checks how CameraController reacts when use cases are detached, starting from each internal
 * state, using a direct executor and Robolectric's main looper. A camera is either opened through
 * CameraTesting or built bare with a "preview" use case attached and its state forced.
 * detachUseCases is then called, and the state is read immediately and again after
 * CameraTesting.idle() runs queued work. The last test follows session replacement, then config
 * updates and session release done through UseCaseRunnable and DeferredRunnable.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    /**
     * Returns the state right after the detach call, before any work queued on the looper has run.
     */
    private static CameraImpl.InternalState stateAfterDetach(CameraController camera) {
        camera.detachUseCases(List.of(CameraTesting.useCase("preview", Object.class)));
        return camera.state;
    }

    private static CameraController camera(CameraImpl.InternalState state) {
        // Runnable::run runs executor work on the calling thread, so detach's state change is
        // visible at once; work posted to the main-looper handler waits for idle().
        CameraController camera = new CameraController(Runnable::run, new Handler(Looper.getMainLooper()));
        camera.useCaseAttachState.setUseCaseAttached("preview", CameraTesting.useCase("preview", Object.class), true);
        // The state is set directly, skipping the normal open path, so each starting state can be
        // tested on its own.
        camera.state = state;
        return camera;
    }

    @Test
    public void detachingTheLastUseCaseClosesAnOpenCamera() {
        CameraController opened = CameraTesting.openCamera();
        CaptureSessionBase session = opened.captureSession;
        // The control is made active so the test can check that detaching turns focus control off.
        opened.cameraControl.setActive(true);
        // Closing starts at once: the state is CLOSING, focus control is inactive and the old
        // session is finished. Only after the looper runs does the state fall back to INITIALIZED.
        assertEquals(CameraImpl.InternalState.CLOSING, stateAfterDetach(opened));
        assertFalse(opened.cameraControl.focusControl.active);
        assertTrue(session.finished.isDone());
        CameraTesting.idle();
        assertEquals(CameraImpl.InternalState.INITIALIZED, opened.state);
    }

    @Test
    public void detachClosesFromEachOtherCameraState() {
        // A camera still in PENDING_OPEN goes straight to INITIALIZED, while OPENING and CLOSING
        // both report CLOSING.
        assertEquals(CameraImpl.InternalState.INITIALIZED,
                stateAfterDetach(camera(CameraImpl.InternalState.PENDING_OPEN)));
        assertEquals(CameraImpl.InternalState.CLOSING, stateAfterDetach(camera(CameraImpl.InternalState.OPENING)));
        assertEquals(CameraImpl.InternalState.CLOSING, stateAfterDetach(camera(CameraImpl.InternalState.CLOSING)));

        // A lost device waits to reopen; detaching cancels the reopen and finishes the close at once.
        CameraController reopening = CameraTesting.openCamera();
        // Simulates losing the device so the controller enters REOPENING.
        shadowOf(CameraTesting.manager()).triggerDisconnect();
        CameraTesting.idle();
        assertEquals(CameraImpl.InternalState.REOPENING, reopening.state);
        assertEquals(CameraImpl.InternalState.INITIALIZED, stateAfterDetach(reopening));
    }

    @Test
    public void remainingUseCasesGetANewSessionAndUpdatesAndReleasesRunThroughTheController() {
        CameraController camera = CameraTesting.openCamera();
        // A second use case is attached so that detaching it leaves another one in place and the
        // camera stays OPENED.
        camera.useCaseAttachState.setUseCaseAttached("capture",
                CameraTesting.useCase("capture", androidx.camera.core.o_2.class), true);
        CaptureSessionBase old = camera.captureSession;
        camera.detachUseCases(List.of(CameraTesting.useCase("capture", androidx.camera.core.o_2.class)));
        CameraTesting.idle();
        // The old session is finished and a new one replaces it once the queued work has run.
        assertTrue(old.finished.isDone());
        assertNotSame(old, camera.captureSession);
        assertEquals(CameraImpl.InternalState.OPENED, camera.state);

        SessionConfig sessionConfig = new SessionConfig();
        new UseCaseRunnable(camera, "preview", sessionConfig, new UseCaseConfig()).run();
        // assertSame shows that the config object itself is stored under "preview", not an equal
        // copy.
        assertSame(sessionConfig, camera.useCases.attachInfo.get("preview").sessionConfig);

        CaptureSessionBase session = camera.captureSession;
        // The session is put in releasingSessions so the runnable has an entry to remove.
        camera.releasingSessions.add(session);
        SurfaceHandle surface = new SurfaceHandle();
        AtomicBoolean followUp = new AtomicBoolean();
        // Running this removes the session from releasingSessions, finishes it, ends the surface
        // and then calls the follow-up.
        new DeferredRunnable(camera, session, surface, (Runnable) () -> followUp.set(true), 0).run();
        assertTrue(camera.releasingSessions.isEmpty());
        assertTrue(session.finished.isDone() && surface.getTerminationResult().isDone());
        assertTrue(followUp.get());
    }
}
