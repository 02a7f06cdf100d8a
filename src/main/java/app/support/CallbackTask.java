/*
 * Runs one deferred callback chosen by kind, casting the stored target and argument to the types
 * that kind needs. Instances are built as (target, arg, kind) and handed to an executor.
 * OperationAdapter does this with kind 2 for a capture-request control and its completer. Every
 * kind other than 0 to 7 reaches the interstitial ad load in the default branch, so an unexpected
 * kind fails with a ClassCastException on the cast.
 */
package app.support;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;

import callbacks.SessionStateCallbacks;
import cameraimpl.Observable;
import cameraimpl.SessionConfig;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import concurrent.CallbackFutures;
import interop.CaptureRequestControl;
import preview.PreviewTransformationListener;
import receivers.IntentHandler;

public final class CallbackTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * The parameter order is target, arg, kind, which differs from the field order. Callers such
     * as OperationAdapter pass (control, completer, 2).
     */
    public CallbackTask(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SessionConfig.ErrorListener listener = (SessionConfig.ErrorListener) this.target;
                SessionConfig.SessionError error = SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET;
                // Kind 0 reads only target. The listener is called with no arguments.
                listener.onError();
                return;
            case 1:
                SessionStateCallbacks.Adapter adapter = (SessionStateCallbacks.Adapter) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.arg;
                // Kind 1 forwards the failed session to the callback wrapped by the adapter.
                adapter.callback.onConfigureFailed(session);
                return;
            case 2:
                ((CaptureRequestControl) this.target).updateConfig((CallbackFutures.Completer) this.arg);
                return;
            case 3:
                androidx.camera.core.t_2.e_2 infoListener = (androidx.camera.core.t_2.e_2) this.target;
                androidx.camera.core.t_2.d_2 info = (androidx.camera.core.t_2.d_2) this.arg;
                ((PreviewTransformationListener) infoListener).a(info);
                return;
            case 4:
                Observable observable = (Observable) this.target;
                Observable.ObserverWrapper wrapper = (Observable.ObserverWrapper) this.arg;
                // Kind 4 subscribes the wrapper with observeForever, so it is not tied to a
                // lifecycle and stays registered until removed elsewhere.
                observable.liveData.observeForever(wrapper);
                return;
            case 5:
                // Kinds 5 and 7 only pass target and arg, cast, to a static helper on the target's
                // class.
                com.applovin.exoplayer2.b.g_2.a_2.j((com.applovin.exoplayer2.b.g_2.a_2) this.target, (Exception) this.arg);
                return;
            case 6:
                ((IntentHandler) this.target).handle((Intent) this.arg);
                return;
            case 7:
                com.yandex.mobile.ads.exo.drm.f_2.a_2.e((com.yandex.mobile.ads.exo.drm.f_2.a_2) this.target,
                        (com.yandex.mobile.ads.exo.drm.f_2) this.arg);
                return;
            default:
                InterstitialAd.a((InterstitialAd) this.target, (AdRequest) this.arg);
        }
    }
}
