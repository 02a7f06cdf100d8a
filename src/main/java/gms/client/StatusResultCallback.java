/*
 * Bridges a status callback to a Task. When the status's T() check is true, the finished result is
 * pulled from the pending result and handed to resultCallback, and the task then completes with
 * null. Otherwise the task fails with the exception ApiExceptionUtil builds from the status.
 */
package gms.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeUnit;

import gms.api.PendingResult;
import gms.api.Result;
import gms.exceptions.ApiExceptionUtil;

public final class StatusResultCallback implements PendingResult.StatusListener {
    public final ResultCallbacks.ResultCallback resultCallback;
    public final PendingResult pendingResult;
    public final TaskCompletionSource taskSource;

    public StatusResultCallback(PendingResult pendingResult, TaskCompletionSource taskCompletionSource, ResultCallbacks.ResultCallback resultCallback) {
        this.pendingResult = pendingResult;
        this.taskSource = taskCompletionSource;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onResult(Status status) {
        TaskCompletionSource taskCompletionSource;
        if (status.T()) {
            BasePendingResult pendingResult = (BasePendingResult) this.pendingResult;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            // Both checkState calls guard reading the result: the first needs h to be false, and
            // the second needs d() to be true after the await.
            Preconditions.checkState(!pendingResult.h, "Result has already been consumed.");
            try {
                // The await gets a zero wait. If it returns false or is interrupted, c is called
                // with a Status constant before the result is read.
                if (!pendingResult.c.await(0, timeUnit)) {
                    pendingResult.c(Status.k);
                }
            } catch (InterruptedException e) {
                pendingResult.c(Status.i);
            }
            Preconditions.checkState(pendingResult.d(), "Result is not ready.");
            Result result = pendingResult.f();
            taskCompletionSource = this.taskSource;
            // resultCallback runs before setResult, so if it throws, the task is left uncompleted.
            this.resultCallback.onResult(result);
            taskCompletionSource.setResult(null);
            return;
        }
        taskCompletionSource = this.taskSource;
        taskCompletionSource.setException(ApiExceptionUtil.toException(status));
    }
}
