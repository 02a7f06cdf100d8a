// Stand-in for the shrunk layout-library div processor, its callback type and its default (no-op) instance.
package divs;

public interface DivProcessor {

    interface Callback {
    }

    final class Default implements DivProcessor {
        public static final Default INSTANCE = new Default();

        private Default() {
        }
    }
}
