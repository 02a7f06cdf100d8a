// Stand-in for the camera library's executor-wrapped camera2 session state callback; compat's
// CaptureSessionCompat.StateCallbackExecutorWrapper is the one that is built.
package callbacks;

import android.hardware.camera2.CameraCaptureSession;

import app.support.CallbackTask;

import java.util.concurrent.Executor;

public final class SessionStateCallbacks {
    private SessionStateCallbacks() {
    }

    public abstract static class Adapter extends CameraCaptureSession.StateCallback {
        public final Executor executor;
        public final CameraCaptureSession.StateCallback callback;

        protected Adapter(Executor executor, CameraCaptureSession.StateCallback callback) {
            this.executor = executor;
            this.callback = callback;
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            executor.execute(new CallbackTask(this, session, 1));
        }
    }
}
