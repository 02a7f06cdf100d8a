// Stand-in: value-or-expression holder of a layout engine (not served); type only.
package expressions;

public final class Expression<T> {}
