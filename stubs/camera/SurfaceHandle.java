// Stand-in for a deferrable surface (CameraX DeferrableSurface): its termination future completes once it is closed.
package camera;

import android.view.Surface;

import async.PendingResult;
import futures.FutureChain;

public class SurfaceHandle {
    public final Surface surface;
    private final FutureChain<Void> termination = new FutureChain<>();

    public SurfaceHandle(Surface surface) {
        this.surface = surface;
    }

    public void close() {
        termination.set(null);
    }

    public PendingResult<Void> getTerminationResult() {
        return termination;
    }
}
