// Stand-in: type-check helper for parsed layout values (not served); type only.
package expressions;

public final class TypeHelper {}
