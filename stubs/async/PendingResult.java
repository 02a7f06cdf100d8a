// Stand-in for a listenable future (Guava ListenableFuture): a Future that runs listeners once it is done.
package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface PendingResult<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
