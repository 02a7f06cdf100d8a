// Stand-in for the library's log-level setting (renamed package logging).
package logging;

public final class LogConfig {
    /** Lowest level that is logged (android.util.Log levels). */
    public static int minLevel = 4;

    private LogConfig() {
    }
}
