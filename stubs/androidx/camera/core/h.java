// Stand-in for the camera library's camera state info and its callback, shrunk names.
package androidx.camera.core;

public class h {
    public static final g_2 H = new g_2();

    public static class g_2 {
    }

    /** State info: a = AF state, b = auxiliary state. */
    public static class h_2 {
        public final int a;
        public final int b;

        public h_2(int a, int b) {
            this.a = a;
            this.b = b;
        }
    }

    public static class i_2 {
        public interface c_2 {
            void a(h_2 info);
        }
    }
}
