// Stand-in: the ad SDK's bundled media player (not rebuilt); the player and its listener.
package com.applovin.exoplayer2;

public final class an {
    public interface b_2 {
        void b();
    }
}
