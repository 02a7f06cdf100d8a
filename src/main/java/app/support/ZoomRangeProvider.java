/*
 * Reports a zoom range that runs from 1.0 up to the camera's advertised maximum digital zoom. The
 * maximum is read from the characteristics on each getMaxZoom call and clamped to at least 1.0.
 * The capture-result, request-option and reset hooks do nothing, so this provider adds no zoom
 * settings to requests.
 */
package app.support;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import compat.CameraCharacteristicsCompat;
import options.CaptureOptions;

/** Zoom-range provider based on android.scaler.availableMaxDigitalZoom. */
public final class ZoomRangeProvider implements ZoomControl.ZoomImpl {
    public final CameraCharacteristicsCompat characteristics;

    public ZoomRangeProvider(CameraCharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult totalCaptureResult) {
    }

    @Override
    public final void addRequestOption(CaptureOptions.Builder builder) {
    }

    @Override
    public final float getMinZoom() {
        return 1.0f;
    }

    @Override
    public final float getMaxZoom() {
        Float maxZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);

        // A missing key and a value below 1.0 both fall back to 1.0, so the maximum is never below
        // the minimum; for example, 0.5 gives 1.0 and 4.0 gives 4.0.
        if (maxZoom == null) {
            return 1.0f;
        } else if (maxZoom < 1.0f) {
            return 1.0f;
        } else {
            return maxZoom;
        }
    }

    @Override
    public final void resetZoom() {
    }
}
