package gms.client;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callbacks of a client's connection to a Play service.
 */
public interface ConnectionCallbacks {
    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }
}
