// Plain stand-in for the player's media-source event dispatcher (ad SDK), shrunk names; events go nowhere.
package com.applovin.exoplayer2.h;

public interface q_2 {
    final class a_2 {
        public static void e(a_2 dispatcher, q_2 listener, j_2 loadInfo, m_2 mediaLoadData) {
        }
    }
}
