// Stand-in for the camera library's image proxy (CameraX ImageProxy), shrunk name.
package androidx.camera.core;

public interface l_2 extends AutoCloseable {
    @Override
    void close();
}
