// Plain stand-in for the player's video event dispatcher (ad SDK), shrunk names; events go nowhere.
package com.applovin.exoplayer2.m;

public interface n_2 {
    final class a_2 {
        public static void e(a_2 dispatcher, com.applovin.exoplayer2.c.e_2 counters) {
        }
    }
}
