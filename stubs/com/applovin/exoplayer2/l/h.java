// Stand-in: the ad SDK's bundled media player (not rebuilt); a consumer.
package com.applovin.exoplayer2.l;

public interface h {
    void accept(Object value);
}
