// Stand-in for Play services' ConnectionResult (served artifacts clash with the shrunk members used here): an error code.
package com.google.android.gms.common;

public class ConnectionResult {
    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
