/*
 * Runs one deferred action chosen by type, with target and arg cast to that type's needs. Type 0
 * detaches a list of use cases from a camera. It then closes the camera if nothing remains
 * attached, or rebuilds the session for what remains. Type 3 passes a camera state result to a
 * preview observer. The observer starts a chain of futures when the camera begins opening, and
 * cancels it on close or error. The remaining types forward to a consumer, an event handler, job
 * completion or static helpers.
 */
package app.support;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.text.TextUtils;
import android.view.Surface;

import androidx.camera.view.PreviewView;

import cameraimpl.CameraInfoInternal;
import cameraimpl.CameraInternal;
import cameraimpl.Observable;
import cameraimpl.UseCaseAttachState;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.yandex.mobile.ads.common.AdRequest;

import concurrent.CallbackFutures;
import events.Event;
import events.EventHandler;
import androidx.core.util.Consumer;
import futures.FunctionAsyncAdapter;
import futures.FutureChain;
import futures.Futures;
import preview.StreamStateCallback;
import preview.StreamStateFunction;
import preview.StreamStateResolver;
import preview.StreamStateTransform;
import util.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public final class DispatchTask2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    @Override
    public final void run() {
        switch (this.type) {
            // Every type from 0 to 8 has its own case, so this branch runs only for values outside
            // that range.
            default:
                com.yandex.mobile.ads.exo.drm.f_2.a_2.d((com.yandex.mobile.ads.exo.drm.f_2.a_2) this.target,
                        (com.yandex.mobile.ads.exo.drm.f_2) this.arg);
                return;
            case 1:
                androidx.camera.core.p_2 owner = (androidx.camera.core.p_2) this.target;
                CallbackFutures.Completer completer = (CallbackFutures.Completer) this.arg;
                // Type 1 calls b() before completing the completer, so a waiter resumes only after
                // that call returns. A null completer is allowed and skips completion.
                owner.b();
                if (completer != null) {
                    completer.set(null);
                    return;
                }
                return;
            case 2:
                Consumer consumer = (Consumer) this.target;
                Surface surface = (Surface) this.arg;
                consumer.accept(new androidx.camera.core.b_2(4, surface));
                return;
            case 4:
                com.applovin.exoplayer2.d.g_2.a_2.d((com.applovin.exoplayer2.d.g_2.a_2) this.target,
                        (com.applovin.exoplayer2.d.g_2) this.arg);
                return;
            case 5:
                com.applovin.exoplayer2.l.w_2.a((com.applovin.exoplayer2.l.w_2) this.target,
                        (com.applovin.exoplayer2.l.w_2.b_2) this.arg);
                return;
            case 6:
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters params = (JobParameters) this.arg;
                int schedulerValue = JobInfoSchedulerService.c;
                // Type 6 reports the job finished with needsReschedule false, so JobScheduler does
                // not retry it.
                service.jobFinished(params, false);
                return;
            case 7:
                Map.Entry entry = (Map.Entry) this.target;
                Event event = (Event) this.arg;
                ((EventHandler) entry.getKey()).handle(event);
                return;
            case 8:
                com.yandex.mobile.ads.banner.g_2.a((com.yandex.mobile.ads.banner.g_2) this.target, (AdRequest) this.arg);
                return;
            case 3:
                Observable.ObserverWrapper wrapper = (Observable.ObserverWrapper) this.target;
                Observable.Result result = (Observable.Result) this.arg;
                // When the wrapper's active flag is false, the result is dropped and the view is
                // not touched.
                if (wrapper.active.get()) {
                    if (result.hasValue()) {
                        if (!result.hasValue()) {
                            throw new IllegalStateException("Result contains an error. Does not contain a value.");
                        }
                        androidx.camera.view.a_2 view = (androidx.camera.view.a_2) wrapper.observer;
                        Objects.requireNonNull(view);

                        CameraInternal.State state = (CameraInternal.State) result.value;
                        // CLOSING, CLOSED, RELEASING and RELEASED go to the else branch, which
                        // resets the view and cancels any running chain. Every other state may
                        // start a chain.
                        if (state != CameraInternal.State.CLOSING && state != CameraInternal.State.CLOSED
                                && state != CameraInternal.State.RELEASING && state != CameraInternal.State.RELEASED) {
                            // view.f is set true when a chain starts and false when it is torn
                            // down. Repeated OPENING, OPEN or PENDING_OPEN results therefore start
                            // only one chain until a close state arrives.
                            if ((state == CameraInternal.State.OPENING || state == CameraInternal.State.OPEN
                                    || state == CameraInternal.State.PENDING_OPEN) && !view.f) {
                                CameraInfoInternal cameraInfo = view.a;
                                // The view is put in its IDLE state before the new chain starts
                                // resolving.
                                view.a(PreviewView.h.IDLE);
                                // The same list instance goes to StreamStateResolver and to
                                // StreamStateCallback, so the final callback sees whatever the
                                // resolver put there.
                                ArrayList list = new ArrayList();
                                // The chain runs in order: the resolver's future,
                                // StreamStateTransform, StreamStateFunction through
                                // FunctionAsyncAdapter, and then the callback. Each step runs on
                                // Utils.defaultExecutor().
                                FutureChain chain = FutureChain
                                        .from(CallbackFutures.getFuture(new StreamStateResolver(view, cameraInfo, list)))
                                        .transformAsync(new StreamStateTransform(view), Utils.defaultExecutor());
                                StreamStateFunction function = new StreamStateFunction(view, 0);
                                Executor executor = Utils.defaultExecutor();
                                // The final future is kept in view.e so that a later close state
                                // or error can cancel it.
                                Futures.addCallback(view.e = (FutureChain) Futures.transformAsync(chain,
                                        new FunctionAsyncAdapter(function), executor),
                                        new StreamStateCallback(view, list, cameraInfo), Utils.defaultExecutor());
                                view.f = true;
                            }
                        } else {
                            view.a(PreviewView.h.IDLE);
                            // Teardown happens only if a chain was started. cancel(false) does not
                            // interrupt a step that is already running.
                            if (view.f) {
                                view.f = false;
                                Future future = view.e;
                                if (future != null) {
                                    future.cancel(false);
                                    view.e = null;
                                }
                            }
                        }
                    } else {
                        // An error result cancels any stored future and resets the view to IDLE,
                        // whatever view.f holds.
                        Objects.requireNonNull(result.error);
                        androidx.camera.view.a_2 view = (androidx.camera.view.a_2) wrapper.observer;
                        Future future = view.e;
                        if (future != null) {
                            future.cancel(false);
                            view.e = null;
                        }
                        view.a(PreviewView.h.IDLE);
                    }
                }
                return;
            case 0:
                CameraImpl camera = (CameraImpl) this.target;
                Collection<CameraImpl.UseCaseInfo> useCases = (List) this.arg;
                Objects.requireNonNull(camera);
                // The list collects the names actually detached. It is used for the log line and
                // to decide whether anything changed.
                ArrayList list = new ArrayList();
                int imageCaptureDetached = 0;
                for (CameraImpl.UseCaseInfo useCase : useCases) {
                    // Only attached names are removed. For input [A, A] with A attached, the first
                    // pass removes A and the second finds it detached, so the list ends up as [A].
                    if (camera.useCaseAttachState.isAttached(useCase.getName())) {
                        UseCaseAttachState attachState = camera.useCaseAttachState;
                        attachState.attachInfo.remove(useCase.getName());
                        list.add(useCase.getName());
                        // imageCaptureDetached acts as a flag here. It only goes from 0 to 1 when
                        // any detached use case is of class o_2.
                        if (useCase.getUseCaseType() == androidx.camera.core.o_2.class) {
                            imageCaptureDetached = 1;
                        }
                    }
                }

                // If no listed use case was attached, the camera, session and state are left
                // untouched.
                if (!list.isEmpty()) {
                    camera.log("Use cases [" + TextUtils.join(", ", list) + "] now DETACHED for camera", null);
                    if (imageCaptureDetached != 0) {
                        // When a use case of class o_2 was detached, the only extra step is a
                        // non-null check on the ZSL control.
                        Objects.requireNonNull(camera.cameraControl.zslControl);
                    }

                    // The session config is rebuilt before checking the active and attached sets,
                    // so both checks see the post-detach state.
                    camera.updateSessionConfig();
                    // With no active use cases, no repeating request is sent. Focus control is
                    // only marked inactive.
                    if (camera.useCaseAttachState.getActiveUseCases().isEmpty()) {
                        camera.cameraControl.focusControl.active = false;
                    } else {
                        camera.updateRepeatingRequest();
                    }

                    // When nothing is attached, the steps run in this order: clear control state,
                    // reset the capture session, deactivate control, and start the session
                    // release. Only then does the state-specific close run.
                    if (camera.useCaseAttachState.getAttachedUseCases().isEmpty()) {
                        camera.cameraControl.clearState();
                        camera.resetCaptureSession();
                        camera.cameraControl.setActive(false);
                        camera.releaseFuture = camera.releaseSession();
                        camera.log("Closing camera.", null);
                        switch (camera.state) {
                            case PENDING_OPEN:
                                // PENDING_OPEN never opened a device, so the device must be null,
                                // and the state goes straight back to INITIALIZED.
                                Utils.checkState(camera.cameraDevice == null, null);
                                camera.setState(CameraImpl.InternalState.INITIALIZED);
                                break;
                            case OPENED:
                                camera.setState(CameraImpl.InternalState.CLOSING);
                                camera.closeCamera();
                                break;
                            case REOPENING:
                            case OPENING:
                                // For OPENING and REOPENING, the pending reopen is cancelled and
                                // the state becomes CLOSING. Close finishes here only if the
                                // cancel succeeded, and that requires the release to be complete.
                                // Otherwise the camera stays CLOSING.
                                boolean cancelled = camera.reopenCallback.cancel();
                                camera.setState(CameraImpl.InternalState.CLOSING);
                                if (cancelled) {
                                    Utils.checkState(camera.isReleaseComplete(), null);
                                    camera.finishClose();
                                }
                                break;
                            default:
                                // Any other state, such as one already closing, only logs and
                                // leaves the state unchanged.
                                camera.log("close() ignored due to being in state: " + camera.state, null);
                        }
                    } else {
                        // Some use cases remain attached, so the camera state is refreshed and the
                        // capture session is reset. A new session is opened only when the camera
                        // is OPENED.
                        camera.updateCameraState();
                        camera.resetCaptureSession();
                        if (camera.state == CameraImpl.InternalState.OPENED) {
                            camera.openCaptureSession();
                        }
                    }
                }
                return;
        }
    }

    /**
     * The parameter order is target, arg, type, unlike the field order.
     */
    public DispatchTask2(Object target, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }
}
