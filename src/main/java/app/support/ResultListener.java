package app.support;

import android.hardware.camera2.TotalCaptureResult;

/** A capture result listener that stays registered until its checker matches a result. */
public class ResultListener implements CameraControlImpl.CaptureResultListener {
    public interface Checker {
        boolean matches(TotalCaptureResult result);
    }

    private final Checker checker;

    public ResultListener(Checker checker) {
        this.checker = checker;
    }

    @Override
    public boolean onCaptureResult(TotalCaptureResult result) {
        return checker.matches(result);
    }

    /** True when the result is from the given frame or a later one. */
    public static boolean isFrameReached(TotalCaptureResult result, long frameNumber) {
        return result.getFrameNumber() >= frameNumber;
    }
}
