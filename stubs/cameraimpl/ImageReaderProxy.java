// Stand-in for the camera library's image reader wrapper (CameraX ImageReaderProxy).
package cameraimpl;

import java.util.concurrent.Executor;

public interface ImageReaderProxy {
    androidx.camera.core.l_2 acquireLatestImage();

    void setOnImageAvailableListener(OnImageAvailableListener listener, Executor executor);

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy reader);
    }
}
