// Stand-in for Guava's Futures helpers: chains an async step after a future and delivers outcomes to a callback.
package futures;

import async.PendingResult;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    public interface AsyncFunction<I, O> {
        PendingResult<O> apply(I input) throws Exception;
    }

    public interface Callback<V> {
        void onSuccess(V result);

        void onFailure(Throwable t);
    }

    private Futures() {
    }

    /** Runs the function on the input's value and follows its future; cancelling the result cancels the steps. */
    public static <I, O> FutureChain<O> transformAsync(PendingResult<I> input, AsyncFunction<? super I, O> function,
            Executor executor) {
        FutureChain<O> output = new FutureChain<>();
        // A rejection by the executor is not caught here, so the output stays pending; Guava fails
        // the output with it.
        input.addListener(() -> {
            if (input.isCancelled()) {
                output.cancel(false);
                return;
            }
            try {
                PendingResult<O> next = function.apply(input.get());
                next.addListener(() -> output.copyFrom(next), Runnable::run);
                output.addListener(() -> {
                    if (output.isCancelled()) {
                        next.cancel(false);
                    }
                }, Runnable::run);
            } catch (ExecutionException e) {
                output.setException(e.getCause());
            } catch (Exception e) {
                output.setException(e);
            }
        }, executor);
        output.addListener(() -> {
            if (output.isCancelled()) {
                // Always false here; Guava passes on whether the output was cancelled with
                // interruption.
                input.cancel(false);
            }
        }, Runnable::run);
        return output;
    }

    public static <V> void addCallback(PendingResult<V> future, Callback<? super V> callback, Executor executor) {
        future.addListener(() -> {
            try {
                callback.onSuccess(future.get());
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
            } catch (CancellationException | InterruptedException e) {
                callback.onFailure(e);
            }
        }, executor);
    }
}
