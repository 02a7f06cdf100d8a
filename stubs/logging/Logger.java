// Stand-in for the shrunk logging helper: writes one log line through java.util.logging.
package logging;

import java.util.Locale;

public final class Logger {

    /** With a '%' in format, String.format(Locale.US, format, args); else format and the args, space-separated. */
    public static void log(String format, Object... args) {
        String message;
        if (format.indexOf('%') >= 0) {
            message = String.format(Locale.US, format, args);
        } else {
            StringBuilder sb = new StringBuilder(format);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            message = sb.toString();
        }
        java.util.logging.Logger.getLogger("app").info(message);
    }
}
