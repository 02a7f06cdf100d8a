// Stand-in: null and state checks of a shrunk library, handing on to kotlin-stdlib.
package util;

import kotlin.jvm.internal.Intrinsics;

public final class Utils {
    private Utils() {}

    public static void checkNotNull(Object value, String name) {
        Intrinsics.checkNotNull(value, name);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
