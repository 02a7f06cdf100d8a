// Stand-in: layout-engine schema class (not served); only the markers the validators read.
package schema;

public final class IdSchema {
    public static final Companion Companion = new Companion();

    public static final class Companion implements IdSchemaCompanion {}
}
