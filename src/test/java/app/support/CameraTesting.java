/*
 * Shared helpers for the camera tests. openCamera builds a CameraController with a direct executor
 * and a main-looper handler, attaches a preview use case, registers camera "0" with the shadow
 * CameraManager, and opens it. result produces a TotalCaptureResult that also carries the frame
 * number and request a device would fill in. Callbacks that go through the main looper only run
 * when idle is called, so the tests call it after every step that posts work.
 */
package app.support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.TotalCaptureResultBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The camera device side under Robolectric: one camera "0", results as the device would send them. */
final class CameraTesting {
    static CameraManager manager() {
        return (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
    }

    static CameraController openCamera() {
        CameraController camera = new CameraController(Runnable::run, new Handler(Looper.getMainLooper()));
        camera.useCaseAttachState.setUseCaseAttached("preview", useCase("preview", Object.class), true);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The shadow manager knows no cameras until one is added, so open can only find "0" after
        // this registration.
        shadowOf(manager()).addCamera("0", characteristics);
        camera.open(manager(), "0");
        // The handler above posts to the main looper. This idle runs whatever open queued there
        // before the camera is handed to the test.
        idle();
        return camera;
    }

    static CameraImpl.UseCaseInfo useCase(String name, Class<?> type) {
        // Each use case gets its own Surface backed by a new SurfaceTexture. The false argument is
        // the texture's singleBufferMode flag.
        return new CameraImpl.UseCaseInfo(name, type, new Surface(new SurfaceTexture(false)));
    }

    /** A camera2 session callback that notes each event as "name event". */
    static CameraCaptureSession.StateCallback sessionRecorder(List<Object> events, String name) {
        return new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession session) {
                events.add(name + " configured");
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
                events.add(name + " configure failed");
            }
        };
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * TotalCaptureResultBuilder only sets key values, so the frame number and request are written
     * by reflection. For example, result(5, on, CONTROL_AF_MODE, AUTO) is a result for request on
     * at frame 5 that reports AF mode AUTO.
     */
    static <T> TotalCaptureResult result(long frame, CaptureRequest request, CaptureResult.Key<T> key, T value) {
        TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder().set(key, value).build();
        ReflectionHelpers.setField(CaptureResult.class, result, "mFrameNumber", frame);
        ReflectionHelpers.setField(CaptureResult.class, result, "mRequest", request);
        return result;
    }
}
