// Stand-in for the layout library's expression resolver (renamed package expression).
package expression

/** Resolves the variables that expressions read. */
interface ExpressionResolver

/** A resolver for layout data without variables. */
object EmptyResolver : ExpressionResolver
