// Stand-in: feature on/off query of a shrunk library.
package features;

public interface FeatureCheck {
    boolean isEnabled();

    final class Defaults {
        public static final Defaults INSTANCE = new Defaults();

        private Defaults() {}
    }
}
