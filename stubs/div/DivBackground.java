// Stand-in: layout-engine model class (not served); only the markers the validators read.
package div;

public final class DivBackground {
    public static final Companion Companion = new Companion();

    public static final class Companion {}

    public static final class Layer {
        public static final Companion Companion = new Companion();

        public static final class Companion {}
    }
}
