// Stand-in for the shrunk process-wide registry of library-version entries.
package registry;

public final class GlobalRegistry {
    public static volatile GlobalRegistry instance;

    /** The shape of a Kotlin default constructor: (mask, marker), both unused. */
    public GlobalRegistry(int mask, Object marker) {
    }
}
