// Stand-in for the Play-services tasks library's TaskCompletionSource: completes its Task once.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    private final Task<TResult> task = new Task<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    /**
     * Unlike the library, this takes no lock and runs no listeners.
     */
    private void complete(TResult result, Exception exception) {
        if (task.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        task.complete = true;
        task.result = result;
        task.exception = exception;
    }
}
