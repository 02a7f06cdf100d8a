/*
 * Drives one camera2 device and one capture session for the attached use cases. open asks camera2
 * for the device; deviceCallback stores it, collects the use-case surfaces and opens a
 * CaptureSessionBase whose onConfigured sends the repeating request. A lost device is closed and,
 * if the camera was opening or open, reopened after a delay by ReopenCallback. Every state change
 * goes through setState, which publishes a coarser public state on cameraStateObservable. The
 * capture sessions are shared with CaptureSessionTracker, whose lock guards its pending, active
 * and closing lists.
 */
package app.support;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import async.PendingResult;
import asyncutil.PendingResults;
import cameraimpl.CameraInternal;
import cameraimpl.Observable;
import cameraimpl.UseCaseAttachState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/** Camera over a camera2 device: one capture session for the attached use cases; states are published. */
public class CameraImpl {
    /**
     * Internal states map onto the public states in updateCameraState; REOPENING has no public
     * state of its own.
     */
    public enum InternalState { INITIALIZED, PENDING_OPEN, OPENING, OPENED, CLOSING, REOPENING, RELEASING, RELEASED }

    /** A use case: a name, a type and the surface it draws to. */
    public static class UseCaseInfo {
        private final String name;
        private final Class<?> useCaseType;
        public final Surface surface;

        public UseCaseInfo(String name, Class<?> useCaseType, Surface surface) {
            this.name = name;
            this.useCaseType = useCaseType;
            this.surface = surface;
        }

        public String getName() {
            return name;
        }

        public Class<?> getUseCaseType() {
            return useCaseType;
        }
    }

    public final UseCaseAttachState useCaseAttachState = new UseCaseAttachState();
    public final CameraControlImpl cameraControl;
    public final CaptureSessionTracker tracker;
    public final Observable cameraStateObservable = new Observable();
    public final ReopenCallback reopenCallback = new ReopenCallback();
    public final Executor executor;
    public final Handler handler;
    public InternalState state = InternalState.INITIALIZED;
    public CameraDevice cameraDevice;
    public CaptureSessionBase captureSession;
    public PendingResult releaseFuture;
    private final List<Surface> sessionSurfaces = new ArrayList<>();
    private CameraManager cameraManager;
    private String cameraId;

    public CameraImpl(Executor executor, Handler handler) {
        this.executor = executor;
        this.handler = handler;
        this.tracker = new CaptureSessionTracker(executor);
        this.cameraControl = new CameraControlImpl(executor);
        // Any change to the control's request options re-sends the repeating request, so a new AF
        // mode or torch setting reaches the camera without a new session.
        cameraControl.requestUpdater = this::updateRepeatingRequest;
    }

    /**
     * The id and manager are kept so that ReopenCallback can open the same camera again.
     */
    public void open(CameraManager manager, String id) {
        cameraManager = manager;
        cameraId = id;
        // OPENING is set before the call because camera2 may report disconnect or error during the
        // open, and lost() only schedules a reopen from OPENING or OPENED.
        setState(InternalState.OPENING);
        try {
            manager.openCamera(id, deviceCallback, handler);
        } catch (CameraAccessException | SecurityException e) {
            log("Unable to open camera", e);
            // A failed open returns the camera to INITIALIZED, so no reopen is scheduled for it.
            setState(InternalState.INITIALIZED);
        }
    }

    /** Posts the detach of the given use cases to the camera's executor. */
    public void detachUseCases(List<UseCaseInfo> useCases) {
        // The list is copied so changes the caller makes after this call do not reach the posted
        // task.
        executor.execute(new DispatchTask2(this, new ArrayList<>(useCases), 0));
    }

    public void log(String message, Throwable throwable) {
        Log.d("CameraImpl", message, throwable);
    }

    /** Collects the surfaces of the attached use cases for the next session. */
    public void updateSessionConfig() {
        // Clearing first drops the surfaces of use cases that are no longer attached; entries that
        // are not UseCaseInfo, or have no surface, add nothing.
        sessionSurfaces.clear();
        for (Object useCase : useCaseAttachState.getAttachedUseCases()) {
            if (useCase instanceof UseCaseInfo info && info.surface != null) {
                sessionSurfaces.add(info.surface);
            }
        }
    }

    public void updateRepeatingRequest() {
        CaptureSessionBase session = captureSession;
        // Nothing is sent before the session is configured (toCompat stays null until then),
        // without a device, or with no surfaces, since a request needs at least one target.
        if (session == null || session.toCompat() == null || cameraDevice == null || sessionSurfaces.isEmpty()) {
            return;
        }
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            sessionSurfaces.forEach(builder::addTarget);
            // Options are applied after the preview template, so they override the template's
            // defaults for the same keys.
            cameraControl.applyRequestOptions(builder);
            // Each completed capture of the repeating request is handed to the control's result
            // listeners, with camera2 callbacks on the handler.
            session.toCompat().toCameraCaptureSession()
                    .setRepeatingRequest(builder.build(), cameraControl.resultListeners, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            // camera2 throws IllegalStateException when the session or device is already closed;
            // that case is only logged here.
            log("Unable to send the repeating request", e);
        }
    }

    public void resetCaptureSession() {
        CaptureSessionBase session = captureSession;
        // The field is cleared before closing, so updateRepeatingRequest no longer targets the
        // session that is shutting down.
        captureSession = null;
        if (session != null) {
            session.close();
        }
    }

    /** Completes once every tracked session is finished. */
    public PendingResult releaseSession() {
        List<PendingResult> finished = new ArrayList<>();
        // The tracker's lists are read under its lock so that a session moving from active to
        // closing is not missed or counted twice.
        synchronized (tracker.lock) {
            List<CaptureSession> sessions = new ArrayList<>(tracker.snapshotSessions());
            sessions.addAll(tracker.closingSessions);
            for (CaptureSession session : sessions) {
                finished.add(((CaptureSessionBase) session).finished);
            }
        }
        return PendingResults.allOf(finished);
    }

    public void setState(InternalState newState) {
        state = newState;
        updateCameraState();
    }

    public void updateCameraState() {
        // The switch covers every InternalState; INITIALIZED is published as CLOSED, and OPENING
        // and REOPENING both publish OPENING, so observers see one opening phase across a reopen.
        cameraStateObservable.postValue(switch (state) {
            case INITIALIZED -> CameraInternal.State.CLOSED;
            case PENDING_OPEN -> CameraInternal.State.PENDING_OPEN;
            case OPENING, REOPENING -> CameraInternal.State.OPENING;
            case OPENED -> CameraInternal.State.OPEN;
            case CLOSING -> CameraInternal.State.CLOSING;
            case RELEASING -> CameraInternal.State.RELEASING;
            case RELEASED -> CameraInternal.State.RELEASED;
        });
    }

    public void closeCamera() {
        if (cameraDevice != null) {
            // Only the close request happens here; the state changes later, when camera2 calls
            // onClosed.
            cameraDevice.close();
        }
    }

    public boolean isReleaseComplete() {
        // With no release in progress, there is nothing to wait for.
        return releaseFuture == null || releaseFuture.isDone();
    }

    public void finishClose() {
        cameraDevice = null;
        // A close during release ends in RELEASED; a close from any other state ends in
        // INITIALIZED, from which the camera can be opened again.
        setState(state == InternalState.RELEASING ? InternalState.RELEASED : InternalState.INITIALIZED);
    }

    public void openCaptureSession() {
        // Without a device or surfaces there is nothing to configure; this returns with
        // captureSession unchanged.
        if (cameraDevice == null || sessionSurfaces.isEmpty()) {
            return;
        }
        CaptureSessionBase session = new CaptureSessionBase(tracker, new CaptureSession.StateCallback() {
            @Override
            public void onConfigured(CaptureSession configured) {
                updateRepeatingRequest();
            }
        });
        // The session is stored before opening, so onConfigured finds it as captureSession when it
        // calls updateRepeatingRequest.
        captureSession = session;
        try {
            session.open(cameraDevice, new ArrayList<>(sessionSurfaces), handler);
        } catch (CameraAccessException e) {
            log("Unable to open a capture session", e);
            // finishClose drops the failed session from the tracker and completes its finished
            // result; its toCompat stays null, so updateRepeatingRequest sends nothing to it.
            session.finishClose();
        }
    }

    private final CameraDevice.StateCallback deviceCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice device) {
            // The tracker hears each device event before this camera acts on it.
            tracker.stateCallback.onOpened(device);
            cameraDevice = device;
            setState(InternalState.OPENED);
            // The surfaces are collected before openCaptureSession, which returns without them,
            // and after cameraDevice is set, which it also needs.
            updateSessionConfig();
            openCaptureSession();
        }

        @Override
        public void onDisconnected(CameraDevice device) {
            tracker.stateCallback.onDisconnected(device);
            lost(device);
        }

        @Override
        public void onError(CameraDevice device, int error) {
            tracker.stateCallback.onError(device, error);
            lost(device);
        }

        @Override
        public void onClosed(CameraDevice device) {
            tracker.stateCallback.onClosed(device);
            // Only a close asked for in CLOSING or RELEASING finishes here. For example, after
            // lost() the state is REOPENING, so the onClosed that follows changes nothing and the
            // scheduled reopen runs.
            if (state == InternalState.CLOSING || state == InternalState.RELEASING) {
                if (isReleaseComplete()) {
                    finishClose();
                } else {
                    // A pending release delays the final state until the release completes;
                    // finishClose then runs on the executor.
                    releaseFuture.addListener(CameraImpl.this::finishClose, executor);
                }
            }
        }

        private void lost(CameraDevice device) {
            device.close();
            cameraDevice = null;
            // A device lost while CLOSING, RELEASING or INITIALIZED is only dropped, with no
            // reopen.
            if (state == InternalState.OPENED || state == InternalState.OPENING) {
                setState(InternalState.REOPENING);
                reopenCallback.schedule();
            }
        }
    };

    /** Opens the device again after a delay, unless cancelled first. */
    public final class ReopenCallback implements Runnable {
        private boolean scheduled;

        public void schedule() {
            scheduled = true;
            // The reopen runs on the handler 700 ms later.
            handler.postDelayed(this, 700);
        }

        public boolean cancel() {
            // Returns whether a reopen was still pending, so the caller knows if it stopped one.
            boolean wasScheduled = scheduled;
            scheduled = false;
            handler.removeCallbacks(this);
            return wasScheduled;
        }

        @Override
        public void run() {
            scheduled = false;
            // If the state left REOPENING during the delay, the device stays closed; otherwise the
            // stored manager and id are opened again.
            if (state == InternalState.REOPENING) {
                open(cameraManager, cameraId);
            }
        }
    }
}
