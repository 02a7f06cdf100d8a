package app.support;

import android.os.Handler;

import async.PendingResult;
import cameraimpl.UseCaseAttachState;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Executor;

/** The camera as use cases and session releases see it. */
public class CameraController extends CameraImpl {
    public final Set<CaptureSession> releasingSessions = new LinkedHashSet<>();
    /** The use-case registry: the camera's attach state. */
    public final UseCaseAttachState useCases = useCaseAttachState;

    public CameraController(Executor executor, Handler handler) {
        super(executor, handler);
    }

    /** Closes the session; the result completes once it is finished. */
    public PendingResult releaseSession(CaptureSession session) {
        ((CaptureSessionBase) session).close();
        return ((CaptureSessionBase) session).finished;
    }

    public void debugLog(String message, Throwable throwable) {
        log(message, throwable);
    }

    /** Sends the repeating request again with the updated use cases. */
    public void refreshSession() {
        updateSessionConfig();
        updateRepeatingRequest();
    }
}
