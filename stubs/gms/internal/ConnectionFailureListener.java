// Stand-in for the Play-services connection-failure listener (package gms.internal in this code).
package gms.internal;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailureListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
