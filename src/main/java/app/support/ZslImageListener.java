/*
 * Moves each newly available image from the reader into the ZSL control's image buffer. If
 * acquiring the latest image throws IllegalStateException, the error is logged and the callback
 * returns without enqueuing.
 */
package app.support;

import cameracore.Logger;
import cameraimpl.ImageReaderProxy;

import java.util.Objects;

public final class ZslImageListener implements ImageReaderProxy.OnImageAvailableListener {
    public final ZslControl zslControl;

    @Override
    public final void onImageAvailable(ImageReaderProxy imageReader) {
        final ZslControl control = this.zslControl;
        Objects.requireNonNull(control);
        try {
            final androidx.camera.core.l_2 image = imageReader.acquireLatestImage();
            // A null image means nothing is enqueued for this callback.
            if (image != null) {
                control.imageBuffer.enqueue(image);
            }
        } catch (final IllegalStateException ex) {
            Logger.warn("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + ex.getMessage());
        }
    }

    public ZslImageListener(final ZslControl zslControl) {
        this.zslControl = zslControl;
    }
}
