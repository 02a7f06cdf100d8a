package gms.client;

import gms.api.Result;

/**
 * Callbacks that receive a ready Result.
 */
public interface ResultCallbacks {
    interface ResultCallback {
        void onResult(Result result);
    }
}
