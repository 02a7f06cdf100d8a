// Plain stand-in for the player's DRM event dispatcher (ad SDK), shrunk names; events go nowhere.
package com.applovin.exoplayer2.d;

public interface g_2 {
    final class a_2 {
        public static void d(a_2 dispatcher, g_2 listener) {
        }
    }
}
