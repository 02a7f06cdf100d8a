// Stand-in for the camera library's surface request transformation listener and info, shrunk names.
package androidx.camera.core;

public class t_2 {
    public interface e_2 {
        void a(d_2 info);
    }

    public static class d_2 {
    }
}
