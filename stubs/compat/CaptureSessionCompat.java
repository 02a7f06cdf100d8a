// Stand-in for the camera library's capture session compat wrapper, and its executor-wrapped state callback.
package compat;

import android.hardware.camera2.CameraCaptureSession;

import app.support.DispatchTask;
import callbacks.SessionStateCallbacks;

import java.util.concurrent.Executor;

public class CaptureSessionCompat {
    public final Impl impl;

    /**
     * This constructor is public, unlike the library's, which builds the wrapper through a static
     * factory that also takes a handler.
     */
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

    /** Runs the session's state events on the executor. */
    public static final class StateCallbackExecutorWrapper extends SessionStateCallbacks.Adapter {
        public final CameraCaptureSession.StateCallback stateCallback;

        public StateCallbackExecutorWrapper(Executor executor, CameraCaptureSession.StateCallback stateCallback) {
            super(executor, stateCallback);
            this.stateCallback = stateCallback;
        }

        @Override
        public void onConfigured(CameraCaptureSession session) {
            executor.execute(new DispatchTask(this, session, 1));
        }
    }
}
