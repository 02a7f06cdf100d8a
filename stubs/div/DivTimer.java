// Stand-in: layout-engine model class (not served); only the markers the validators read.
package div;

import expressions.Expression;

public final class DivTimer {
    public static final Expression<Boolean> DEFAULT_FLAG = new Expression<>();

    public static final class Entry {
        public static final Companion Companion = new Companion();

        public static final class Companion {}
    }
}
