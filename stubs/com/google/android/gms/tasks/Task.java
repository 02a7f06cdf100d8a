// Stand-in for the Play-services tasks library's Task (the served artifacts clash with the shrunk names
// in the same packages): the outcome of an asynchronous call, completed once.
package com.google.android.gms.tasks;

public class Task<TResult> {
    boolean complete;
    TResult result;
    Exception exception;

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public TResult getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }
}
