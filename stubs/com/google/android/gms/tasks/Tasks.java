// Stand-in: Play services' Tasks (the served artifacts clash with the shrunk names in the same packages).
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {}

    /** A task already completed successfully with the given result. */
    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<TResult>() {
            @Override
            public boolean isComplete() {
                return true;
            }

            @Override
            public boolean isSuccessful() {
                return true;
            }

            @Override
            public TResult getResult() {
                return result;
            }
        };
    }
}
