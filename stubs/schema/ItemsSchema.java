// Stand-in: layout-engine schema class (not served); only the markers the validators read.
package schema;

public final class ItemsSchema {
    public static final Defaults DEFAULTS = new Defaults();

    public static final class Defaults {}
}
