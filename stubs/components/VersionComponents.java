// Stand-in: library-version component registrar (not served): maps a Context to a version string.
package components;

public final class VersionComponents {
    public interface VersionExtractor {
        String extract(Object context);
    }
}
