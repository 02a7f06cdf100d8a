// Stand-in for the camera library's executor-wrapped camera2 session state callback.
package callbacks;

import android.hardware.camera2.CameraCaptureSession;

import app.support.CallbackTask;

import java.util.concurrent.Executor;

public final class SessionStateCallbacks {
    private SessionStateCallbacks() {
    }

    public static final class Adapter extends CameraCaptureSession.StateCallback {
        public final Executor executor;
        public final CameraCaptureSession.StateCallback callback;

        public Adapter(Executor executor, CameraCaptureSession.StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            executor.execute(() -> callback.onConfigured(session));
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            executor.execute(new CallbackTask(this, session, 1));
        }
    }
}
