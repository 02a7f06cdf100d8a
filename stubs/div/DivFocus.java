// Stand-in: layout-engine model class (not served); only the markers the validators read.
package div;

public final class DivFocus {
    public static final Companion Companion = new Companion();

    public static final class Companion {}
}
