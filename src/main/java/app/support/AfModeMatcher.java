/*
 * Marks the owner's pending auto-focus mode change as done once a capture result shows it. A
 * result matches when its AF mode equals afMode and ResultListener.isFrameReached accepts
 * frameNumber. On a match, the owner's afModeCompleter is completed with null and cleared.
 */
package app.support;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import concurrent.CallbackFutures;

import java.util.Objects;

public final class AfModeMatcher implements ResultListener.Checker {
    public final FocusControl owner;
    public final int afMode;
    public final long frameNumber;

    public AfModeMatcher(FocusControl owner, int afMode, long frameNumber) {
        this.owner = owner;
        this.afMode = afMode;
        this.frameNumber = frameNumber;
    }

    @Override
    public final boolean matches(TotalCaptureResult result) {
        FocusControl owner = this.owner;
        int mode = this.afMode;
        long frame = this.frameNumber;
        Objects.requireNonNull(owner);
        Integer currentMode = result.get(CaptureResult.CONTROL_AF_MODE);
        boolean matched = false;
        // Both conditions must hold. If the mode is right but the frame check fails, the result is
        // rejected and the completer stays pending.
        boolean found = currentMode.intValue() == mode && ResultListener.isFrameReached(result, frame);
        if (found) {
            CallbackFutures.Completer<Void> completer = owner.afModeCompleter;
            if (completer != null) {
                completer.set(null);
                // Clearing the field means a later matching result completes nothing. It still
                // returns true, because matched does not depend on the completer.
                owner.afModeCompleter = null;
            }
            matched = true;
        }

        return matched;
    }
}
