// Stand-in for shared library helpers: executors, and null and state checks handing on to kotlin-stdlib.
package util;

import java.util.concurrent.Executor;
import kotlin.jvm.internal.Intrinsics;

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

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
