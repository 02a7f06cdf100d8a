// Stand-in: Play services' SuccessContinuation (the served artifacts clash with the shrunk names in the same packages).
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
