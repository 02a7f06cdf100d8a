// Plain stand-in for the player's audio event dispatcher (ad SDK), shrunk names; events go nowhere.
package com.applovin.exoplayer2.b;

public interface g_2 {
    final class a_2 {
        public static void j(a_2 dispatcher, Exception error) {
        }

        public static void h(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }
    }
}
