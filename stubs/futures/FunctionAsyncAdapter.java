// Stand-in for an async wrapper of a plain function: its result comes back as an already completed future.
package futures;

import async.PendingResult;

import java.util.function.Function;

public class FunctionAsyncAdapter<I, O> implements Futures.AsyncFunction<I, O> {
    private final Function<? super I, ? extends O> function;

    public FunctionAsyncAdapter(Function<? super I, ? extends O> function) {
        this.function = function;
    }

    @Override
    public PendingResult<O> apply(I input) {
        FutureChain<O> result = new FutureChain<>();
        result.set(function.apply(input));
        return result;
    }
}
