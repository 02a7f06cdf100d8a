// Stand-in: layout-engine model class (not served); only the markers the validators read.
package model;

import expressions.Expression;

public final class Focus {
    public static final Expression<Long> DEFAULT_VALUE = new Expression<>();
}
