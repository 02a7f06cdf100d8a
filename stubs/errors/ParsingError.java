// Stand-in: layout parse or validation failure (not served).
package errors;

public class ParsingError extends RuntimeException {
    public ParsingError(String message) {
        super(message);
    }
}
