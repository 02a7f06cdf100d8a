// Stand-in: Play services' Tasks (the served artifacts clash with the shrunk names in the same packages).
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {}

    /** A task already completed successfully with the given result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.setResult(result);
        return source.getTask();
    }
}
