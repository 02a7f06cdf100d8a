// Stand-in: predefined parsing-error loggers of the layout parser (not served); only the level is read.
package validation;

public final class ErrorLoggers {
    public static final int DEFAULT_LEVEL = 0;
}
