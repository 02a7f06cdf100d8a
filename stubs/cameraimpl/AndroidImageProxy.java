// Stand-in: an image proxy over android.media.Image.
package cameraimpl;

import android.media.Image;

public class AndroidImageProxy implements androidx.camera.core.l_2 {
    public final Image image;

    public AndroidImageProxy(Image image) {
        this.image = image;
    }

    @Override
    public void close() {
        image.close();
    }
}
