// Stand-in for CameraX's ImageProxy over an android.media.Image (shrunk name).
package androidx.camera.core;

import android.media.Image;

public class d_2 implements l_2, camera.CameraFrame {
    private final Image image;

    public d_2(Image image) {
        this.image = image;
    }

    public int getFormat() {
        return image.getFormat();
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public void close() {
        image.close();
    }

    /** The image's planes, in order. */
    public a_2.a_3[] v() {
        // Wraps planes anew per call; CameraX's AndroidImageProxy wraps them once, at
        // construction.
        Image.Plane[] planes = image.getPlanes();
        a_2.a_3[] proxies = new a_2.a_3[planes.length];
        for (int i = 0; i < planes.length; i++) {
            proxies[i] = new a_2.a_3(planes[i]);
        }
        return proxies;
    }
}
