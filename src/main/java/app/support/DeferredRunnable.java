/*
 * Defers one of two fixed actions until run is called, holding its inputs in four untyped slots
 * that run casts by kind, so callers must pass them in the order the chosen branch expects. Kind 0
 * releases a capture session and its surface, then schedules a follow-up runnable. Any other kind
 * passes all four slots to a static library helper.
 */
package app.support;

import async.PendingResult;
import asyncutil.PendingResults;
import camera.SurfaceHandle;
import util.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

public final class DeferredRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int kind;

    public DeferredRunnable(
            Object first,
            Object second,
            Object third,
            Object fourth,
            int kind) {
        this.first  = first;
        this.second = second;
        this.third  = third;
        this.fourth = fourth;
        this.kind   = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
          case 0:
          {
            CameraController controller = (CameraController) first;
            CaptureSession session = (CaptureSession) second;
            SurfaceHandle surface = (SurfaceHandle) third;
            Runnable  runnableToRun = (Runnable) fourth;
            // The session leaves releasingSessions before its release begins.
            controller.releasingSessions.remove(session);

            PendingResult releaseResult = controller.releaseSession(session);
            surface.close();

            // The follow-up is attached to the result that combines the session release and
            // surface termination. It starts on the default executor when that result completes,
            // not here.
            List<PendingResult> listOfDeinitFutures =
                    Arrays.asList(new PendingResult[]{releaseResult, surface.getTerminationResult()});
            PendingResult combined = PendingResults.allOf(listOfDeinitFutures);

            Executor executor = Utils.defaultExecutor();
            combined.addListener(runnableToRun, executor);
            return;
          }

          default:
            com.applovin.exoplayer2.h.q_2.a_2.e(
              (com.applovin.exoplayer2.h.q_2.a_2) first,
              (com.applovin.exoplayer2.h.q_2)     second,
              (com.applovin.exoplayer2.h.j_2)     third,
              (com.applovin.exoplayer2.h.m_2)     fourth
            );
        }
    }
}
