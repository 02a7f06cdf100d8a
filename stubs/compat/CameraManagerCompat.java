// Stand-in for the camera library's camera manager compat: availability callbacks run on a given executor.
package compat;

import android.hardware.camera2.CameraManager;

import app.support.DispatchTask;

import java.util.concurrent.Executor;

public class CameraManagerCompat {
    public static final class AvailabilityCallbackExecutorWrapper extends CameraManager.AvailabilityCallback {
        public final Executor executor;
        public final CameraManager.AvailabilityCallback availabilityCallback;

        public AvailabilityCallbackExecutorWrapper(Executor executor, CameraManager.AvailabilityCallback callback) {
            this.executor = executor;
            this.availabilityCallback = callback;
        }

        /**
         * Only this event goes to the executor; the library's wrapper also forwards unavailability
         * and access-priority changes.
         */
        @Override
        public void onCameraAvailable(String cameraId) {
            executor.execute(new DispatchTask(this, cameraId, 2));
        }
    }
}
