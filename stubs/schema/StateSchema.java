// Stand-in: layout-engine schema class (not served); only the markers the validators read.
package schema;

public final class StateSchema {
    public static final class Item {
        public static final Companion Companion = new Companion();

        public static final class Companion {}
    }
}
