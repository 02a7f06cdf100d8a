// Stand-in: layout parse or validation failure (not served).
package errors;

public class ParsingError extends RuntimeException {}
