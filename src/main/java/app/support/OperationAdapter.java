/*
 * Adapts one target object to several callback interfaces. As a completer resolver, it starts the
 * operation chosen by kind and returns a string naming it. getValue runs the target's cleanup. a()
 * copies two focus values into a holder under its lock.
 */
package app.support;

import android.os.Build;

import cameracore.CaptureProcessorPipeline;
import capture.CaptureInfoHolder;
import concurrent.CallbackFutures;
import interop.CaptureRequestControl;
import storage.EventCleaner;
import sync.SyncGuard;
import tasks.TaskRunner;

public final class OperationAdapter implements CallbackFutures.Resolver, androidx.camera.core.h.i_2.c_2,
        SyncGuard.CriticalSection, TaskRunner.Action {
    public final int kind;
    public final Object target;

    public OperationAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object getValue() {
        return ((EventCleaner) this.target).cleanUp();
    }

    @Override
    public final Object onCompleterReady(CallbackFutures.Completer completer) {
        switch (kind) {
            default:
                CaptureProcessorPipeline owner = (CaptureProcessorPipeline) this.target;
                synchronized (owner.lock) {
                    // The completer is stored while owner.lock is held. Code that reads
                    // closeCompleter under the same lock then sees it.
                    owner.closeCompleter = completer;
                    return "CaptureProcessorPipeline-close";
                }
            case 1:
                CaptureRequestControl control = (CaptureRequestControl) this.target;
                // The config update does not run on the caller's thread. It is queued on the
                // control's executor as CallbackTask kind 2, which calls updateConfig with this
                // completer.
                CallbackTask task = new CallbackTask(control, completer, 2);
                control.executor.execute(task);
                return "addCaptureRequestOptions";
            case 0:
                ((CapturePipeline.TorchTask) this.target).cameraControl.torchControl.enableTorch(completer, true);
                return "TorchOn";
        }
    }

    public final void a(androidx.camera.core.h.h_2 info) {
        CaptureInfoHolder holder = (CaptureInfoHolder) this.target;
        androidx.camera.core.h.g_2 defaults = androidx.camera.core.h.H;
        // Below API 26 the info is ignored and the holder keeps its previous values.
        if (Build.VERSION.SDK_INT >= 26) {
            int auxAf = info.b;
            synchronized (holder.lock) {
                holder.auxState = auxAf;
            }
            int afState = info.a;

            // auxState and afState are written in two separate locked sections, not as one
            // combined update.
            synchronized (holder.lock) {
                holder.afState = afState;
            }
        }
    }
}
