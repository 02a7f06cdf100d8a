/*
 * Tests how CameraControlImpl completes pending requests from capture results. A camera is opened
 * through CameraTesting, results are fed straight into control.resultListeners.onCaptureCompleted,
 * and each PendingResult is checked for completion. Results built by CameraTesting.result carry a
 * frame number and their request, so the tests can tell a result for an older request from one
 * that reflects the new settings. A third test calls several resolvers once each and checks their
 * futures and the states they store.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;

import androidx.camera.core.h;

import async.PendingResult;
import cameracore.CameraStateException;
import cameracore.CaptureProcessorPipeline;
import capture.CaptureInfoHolder;
import interop.CaptureRequestControl;
import storage.EventCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class CameraControlTest {
    @Test
    public void afModeAndTorchCompleteOnMatchingResults() throws Exception {
        CameraController camera = CameraTesting.openCamera();
        CameraControlImpl control = camera.cameraControl;
        control.setActive(true);
        PendingResult<Void> afMode = control.focusControl.setAfMode(CaptureRequest.CONTROL_AF_MODE_AUTO, 5);
        PendingResult<Object> torch = new CapturePipeline.TorchTask(control).preCapture();

        // A plain preview request built without the control's options, reported as frame 4. Even
        // with AF mode AUTO, neither the AF request nor the torch task completes from it.
        CaptureRequest off = camera.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).build();
        control.resultListeners.onCaptureCompleted(null, off,
                CameraTesting.result(4, off, CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_AUTO));
        assertFalse(afMode.isDone() || torch.isDone());

        CaptureRequest.Builder request = camera.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
        // applyRequestOptions adds the control's current settings. This request, reported as frame
        // 5, completes both pending results.
        control.applyRequestOptions(request);
        CaptureRequest on = request.build();
        control.resultListeners.onCaptureCompleted(null, on,
                CameraTesting.result(5, on, CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_AUTO));
        assertTrue(afMode.isDone() && torch.isDone());
        // The AF matcher is dropped once it matched; the torch checker stays.
        assertEquals(1, control.resultListeners.listeners.size());
    }

    @Test
    public void aNewerAfModeRequestFailsTheOlderAndCompletesOnlyOnItsOwnMode() throws Exception {
        CameraController camera = CameraTesting.openCamera();
        CameraControlImpl control = camera.cameraControl;
        control.setActive(true);
        PendingResult<Void> auto = control.focusControl.setAfMode(CaptureRequest.CONTROL_AF_MODE_AUTO, 0);
        PendingResult<Void> edof = control.focusControl.setAfMode(CaptureRequest.CONTROL_AF_MODE_EDOF, 0);
        // Issuing the EDOF request ends the pending AUTO request at once, failing it with a
        // CameraStateException.
        assertTrue(auto.isDone());
        try {
            auto.get();
            fail();
        } catch (ExecutionException expected) {
            assertTrue(expected.getCause() instanceof CameraStateException);
        }

        CaptureRequest request = camera.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).build();
        // A result that still reports AUTO leaves EDOF pending. Only a result whose AF mode is
        // EDOF completes it.
        control.resultListeners.onCaptureCompleted(null, request,
                CameraTesting.result(1, request, CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_AUTO));
        assertFalse(edof.isDone());
        control.resultListeners.onCaptureCompleted(null, request,
                CameraTesting.result(2, request, CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_EDOF));
        assertTrue(edof.isDone());
    }

    @Test
    public void resolversApplyOptionsCloseThePipelineAndStoreStates() throws Exception {
        // With a direct executor, the options future is already done when the call returns.
        assertTrue(new CaptureRequestControl(Runnable::run)
                .addCaptureRequestOptions(Map.of(CaptureRequest.CONTROL_AE_LOCK, true)).isDone());
        assertTrue(new CaptureProcessorPipeline().close().isDone());

        EventCleaner cleaner = new EventCleaner(1000);
        cleaner.record(0);
        assertEquals(1, new OperationAdapter(cleaner, 0).getValue());

        CaptureInfoHolder holder = new CaptureInfoHolder();
        // The two constructor arguments end up in holder.afState and holder.auxState, as the two
        // asserts below check.
        new OperationAdapter(holder, 0).a(new h.h_2(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED, 7));
        assertEquals(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED, holder.afState);
        assertEquals(7, holder.auxState);
    }
}
