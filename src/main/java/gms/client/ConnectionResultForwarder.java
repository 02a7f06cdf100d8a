/*
 * Adapts a ConnectionFailureListener to the OnConnectionFailedListener interface, passing each
 * ConnectionResult to the wrapped delegate unchanged.
 */
package gms.client;

import com.google.android.gms.common.ConnectionResult;

import gms.internal.ConnectionFailureListener;

public final class ConnectionResultForwarder implements ConnectionCallbacks.OnConnectionFailedListener {
    /**
     * The wrapped listener; a null here only fails when a failure is forwarded.
     */
    public final ConnectionFailureListener delegate;

    public ConnectionResultForwarder(ConnectionFailureListener connectionFailureListener) {
        this.delegate = connectionFailureListener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        this.delegate.onConnectionFailed(connectionResult);
    }
}
