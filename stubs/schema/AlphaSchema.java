// Stand-in: layout-engine schema class (not served); only the markers the validators read.
package schema;

public final class AlphaSchema {
    public static final ExpressionSchema DEFAULT_EXPRESSION = new ExpressionSchema();
}
