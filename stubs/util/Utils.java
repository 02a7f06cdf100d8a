// Stand-in for shared library helpers (executors and precondition checks).
package util;

import java.util.concurrent.Executor;

public final class Utils {
    private Utils() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor defaultExecutor() {
        return Runnable::run;
    }

    public static void checkState(boolean expression, String message) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
