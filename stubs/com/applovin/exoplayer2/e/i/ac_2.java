// Stand-in: the ad SDK's bundled media player (not rebuilt); a media extractor and its factory.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public final class ac_2 implements h_2 {
    public static h_2[] e() {
        return new h_2[] {new ac_2()};
    }
}
