// Stand-in: value-or-expression holder of a layout engine (not served); holds a constant.
package expressions;

public final class Expression<T> {
    private final T value;

    public Expression(T value) {
        this.value = value;
    }

    /** The value for the given resolver: the constant it holds. */
    public T evaluate(expression.ExpressionResolver resolver) {
        return value;
    }
}
