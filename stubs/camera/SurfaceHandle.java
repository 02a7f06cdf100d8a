// Stand-in for a deferrable surface (CameraX DeferrableSurface): its termination future completes once it is closed.
package camera;

import async.PendingResult;
import futures.FutureChain;

public class SurfaceHandle {
    private final FutureChain<Void> termination = new FutureChain<>();

    public void close() {
        termination.set(null);
    }

    public PendingResult<Void> getTerminationResult() {
        return termination;
    }
}
