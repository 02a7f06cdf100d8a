// Stand-in for the app's logging library: writes one line through java.util.logging.
package logging;

import java.util.Arrays;
import java.util.Locale;

public final class Logger {

	private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("app");

	private Logger() {
	}

	/** With a '%' in format the arguments fill it; else format is a tag and the arguments follow it. */
	public static void log(String format, Object... args) {
		if (format.contains("%")) {
			LOG.info(String.format(Locale.US, format, args));
		} else {
			StringBuilder line = new StringBuilder(format);
			Arrays.stream(args).forEach(arg -> line.append(' ').append(arg));
			LOG.info(line.toString());
		}
	}
}
