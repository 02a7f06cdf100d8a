// Stand-in: the ad SDK's bundled media player (not rebuilt); a media extractor and its factory.
package com.applovin.exoplayer2.e.i;

import com.applovin.exoplayer2.e.h_2;

public final class c_2 implements h_2 {
    public static h_2[] b() {
        return new h_2[] {new c_2()};
    }
}
