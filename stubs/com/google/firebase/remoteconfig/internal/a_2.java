// Stand-in: remote-config fetch response of the Firebase SDK (not served); type only.
package com.google.firebase.remoteconfig.internal;

public final class a_2 {
    public static final class a_3 {}
}
