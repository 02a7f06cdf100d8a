// Stand-in for Play services' ApiException (served artifacts clash with the shrunk members used here): a failed Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(Status status) {
        super(String.valueOf(status));
    }
}
