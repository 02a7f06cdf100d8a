// Stand-in: layout-engine model class (not served); only the markers the validators read.
package div;

import expressions.Expression;

public final class DivGallery {
    public static final Expression<Long> DEFAULT_VALUE = new Expression<>();
}
