// Stand-in for Play services' ConnectionResult (served artifacts clash with the shrunk members used here): a failed
// connection's outcome, handed on as it is.
package com.google.android.gms.common;

public class ConnectionResult {
}
