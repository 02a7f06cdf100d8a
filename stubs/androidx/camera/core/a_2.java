// Stand-in for CameraX's plane proxies (shrunk names): a_3 is one plane of an android.media.Image.
package androidx.camera.core;

import android.media.Image;
import java.nio.ByteBuffer;

public class a_2 {
    public static class a_3 {
        private final Image.Plane plane;

        public a_3(Image.Plane plane) {
            this.plane = plane;
        }

        public ByteBuffer a() {
            return plane.getBuffer();
        }

        public int b() {
            return plane.getPixelStride();
        }

        public int c() {
            return plane.getRowStride();
        }
    }
}
