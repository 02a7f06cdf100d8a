// Stand-in for the preview stream chain's wait for the next frame; the preview shows frames as they come, so the
// wait is already over.
package preview;

import androidx.camera.view.a_2;

import async.PendingResult;
import futures.FutureChain;
import futures.Futures;

public class StreamStateTransform implements Futures.AsyncFunction<Void, Void> {
    public StreamStateTransform(a_2 view) {
    }

    @Override
    public PendingResult<Void> apply(Void input) {
        FutureChain<Void> nextFrame = new FutureChain<>();
        nextFrame.set(null);
        return nextFrame;
    }
}
