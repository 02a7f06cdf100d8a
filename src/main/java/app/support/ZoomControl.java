/*
 * Zoom work goes through the ZoomImpl interface. Its implementation is built once from the camera
 * characteristics and kept in a final field, so callers reach the zoom range, request options and
 * reset only through that field.
 */
package app.support;

import android.hardware.camera2.TotalCaptureResult;

import compat.CameraCharacteristicsCompat;
import options.CaptureOptions;

/** Zoom control; the zoom range comes from its ZoomImpl. */
public class ZoomControl {
    public interface ZoomImpl {
        void onCaptureResult(TotalCaptureResult result);

        void addRequestOption(CaptureOptions.Builder builder);

        float getMinZoom();

        float getMaxZoom();

        void resetZoom();
    }

    public final ZoomImpl zoomImpl;

    public ZoomControl(CameraCharacteristicsCompat characteristics) {
        // Chosen at construction; because the field is final, it cannot be swapped for another
        // implementation later.
        this.zoomImpl = new ZoomRangeProvider(characteristics);
    }
}
