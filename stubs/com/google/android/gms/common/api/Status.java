// Stand-in for Play services' Status, with the shrunk members the code calls (T(), i, k); the served artifacts
// name them otherwise. A status code of 0 or below is a success.
package com.google.android.gms.common.api;

import gms.api.Result;

public final class Status implements Result {
    /** The wait was interrupted. */
    public static final Status i = new Status(14);
    /** The result was not ready in time. */
    public static final Status k = new Status(15);

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** Whether the call succeeded. */
    public boolean T() {
        return statusCode <= 0;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
