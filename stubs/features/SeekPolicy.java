// Stand-in: seekability query of a shrunk media library.
package features;

public interface SeekPolicy {
    boolean isSeekable();

    final class Default {
        public static final Default INSTANCE = new Default();

        private Default() {}
    }
}
