/*
 * Implements ResultCallback with an empty onResult, so any result is dropped.
 */
package gms.client;

import gms.api.Result;

public final class NoOpResultCallback implements ResultCallbacks.ResultCallback {
    @Override
    public final void onResult(Result result) {
    }
}
