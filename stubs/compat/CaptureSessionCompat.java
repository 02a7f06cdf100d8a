// Stand-in for the camera library's capture session compat wrapper, and its executor-wrapped state callback.
package compat;

import android.hardware.camera2.CameraCaptureSession;

import app.support.DispatchTask;

import java.util.concurrent.Executor;

public class CaptureSessionCompat {
    public final Impl impl;

    public CaptureSessionCompat(CameraCaptureSession session) {
        this.impl = new Impl(session);
    }

    public CameraCaptureSession toCameraCaptureSession() {
        return impl.session;
    }

    public static final class Impl {
        public final CameraCaptureSession session;

        Impl(CameraCaptureSession session) {
            this.session = session;
        }
    }

    public static final class StateCallbackExecutorWrapper extends CameraCaptureSession.StateCallback {
        public final Executor executor;
        public final CameraCaptureSession.StateCallback stateCallback;

        public StateCallbackExecutorWrapper(Executor executor, CameraCaptureSession.StateCallback stateCallback) {
            this.executor = executor;
            this.stateCallback = stateCallback;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            executor.execute(new DispatchTask(this, session, 1));
        }

        @Override
        public void onConfigureFailed(CameraCaptureSession session) {
            executor.execute(() -> stateCallback.onConfigureFailed(session));
        }
    }
}
