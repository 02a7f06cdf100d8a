// Stand-in for the layout library's expressions (renamed package expression): a value a resolver evaluates.
package expression

/** Resolves the variables that expressions read. */
interface ExpressionResolver

/** A resolver for layout data without variables. */
object EmptyResolver : ExpressionResolver

/** A value given in layout data. */
abstract class Expression<T : Any> {
    abstract fun evaluate(resolver: ExpressionResolver): T

    /** An expression that is a fixed value. */
    class Constant<T : Any>(private val value: T) : Expression<T>() {
        override fun evaluate(resolver: ExpressionResolver): T = value
    }
}
