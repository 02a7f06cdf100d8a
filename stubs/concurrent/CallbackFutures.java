// Stand-in for a callback-to-future adapter (androidx concurrent-futures): the resolver gets a completer for a new future.
package concurrent;

import async.PendingResult;
import futures.FutureChain;

public class CallbackFutures {
    public interface Resolver<T> {
        Object onCompleterReady(Completer<T> completer) throws Exception;
    }

    public static class Completer<T> {
        private final FutureChain<T> future;

        Completer(FutureChain<T> future) {
            this.future = future;
        }

        public boolean set(T value) {
            return future.set(value);
        }

        public boolean setException(Throwable throwable) {
            return future.setException(throwable);
        }
    }

    public static <T> PendingResult<T> getFuture(Resolver<T> resolver) {
        FutureChain<T> future = new FutureChain<>();
        Completer<T> completer = new Completer<>(future);
        try {
            // The return value is dropped here; androidx shows it as a tag in the future's
            // toString.
            resolver.onCompleterReady(completer);
        } catch (Exception e) {
            completer.setException(e);
        }
        return future;
    }
}
