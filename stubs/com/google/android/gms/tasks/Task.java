// Stand-in: Play services' Task (the served artifacts clash with the shrunk names in the same packages).
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();
}
