// Stand-in: an image reader proxy over android.media.ImageReader, handing out its images as image proxies.
package cameraimpl;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class AndroidImageReaderProxy implements ImageReaderProxy {
    public final ImageReader reader;

    public AndroidImageReaderProxy(ImageReader reader) {
        this.reader = reader;
    }

    @Override
    public androidx.camera.core.l_2 acquireLatestImage() {
        // Exceptions pass through; CameraX returns null for an uninitialized reader context
        // instead.
        Image image = reader.acquireLatestImage();
        return image == null ? null : new androidx.camera.core.d_2(image);
    }

    @Override
    public void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor) {
        reader.setOnImageAvailableListener(
                r -> executor.execute(() -> listener.onImageAvailable(this)), new Handler(Looper.getMainLooper()));
    }
}
