// Stand-in: property-parsing helpers of the layout parser (not served): the error logger type and default type.
package validation;

import errors.ParsingError;
import expressions.TypeHelper;

public final class Parsing {
    public static final TypeHelper DEFAULT_TYPE = new TypeHelper();

    public interface ErrorLogger {
        void logError(ParsingError error);
    }
}
