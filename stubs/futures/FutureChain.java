// Stand-in for a fluent settable future (Guava FluentFuture/SettableFuture): completes once, then runs its listeners.
package futures;

import async.PendingResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FutureChain<V> implements PendingResult<V> {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private V value;
    private Throwable error;

    /** Every pending result here is a chain already. */
    public static <V> FutureChain<V> from(PendingResult<V> future) {
        // Any other PendingResult makes this cast throw ClassCastException, where Guava's
        // FluentFuture.from wraps it.
        return (FutureChain<V>) future;
    }

    public <O> FutureChain<O> transformAsync(Futures.AsyncFunction<? super V, O> function, Executor executor) {
        return Futures.transformAsync(this, function, executor);
    }

    public boolean set(V result) {
        return complete(result, null, false);
    }

    public boolean setException(Throwable throwable) {
        // A null throwable is accepted and get then returns null; Guava throws
        // NullPointerException.
        return complete(null, throwable, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    /** Completes this future the way the given finished future completed. */
    public void copyFrom(Future<? extends V> future) {
        if (future.isCancelled()) {
            cancel(false);
            return;
        }
        try {
            set(future.get());
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (InterruptedException e) {
            setException(e);
        }
    }

    private boolean complete(V result, Throwable throwable, boolean cancel) {
        List<Runnable> toRun;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            value = result;
            error = throwable;
            cancelled = cancel;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable listener : toRun) {
            // An exception from a listener's executor escapes set and skips the later listeners;
            // Guava catches and logs it.
            listener.run();
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!done) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public synchronized boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized boolean isDone() {
        return done;
    }

    @Override
    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) {
            wait();
        }
        return result();
    }

    @Override
    public synchronized V get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        long end = System.nanoTime() + unit.toNanos(timeout);
        while (!done) {
            long left = end - System.nanoTime();
            if (left <= 0) {
                throw new TimeoutException();
            }
            TimeUnit.NANOSECONDS.timedWait(this, left);
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException();
        }
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
