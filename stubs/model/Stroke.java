// Stand-in: layout-engine model class (not served); only the markers the validators read.
package model;

import expressions.Expression;

public final class Stroke {
    public static final Expression<Boolean> DEFAULT_ENABLED = new Expression<>();
}
