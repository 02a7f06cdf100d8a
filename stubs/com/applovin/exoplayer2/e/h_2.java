// Stand-in: the ad SDK's bundled media player (not rebuilt); a media extractor.
package com.applovin.exoplayer2.e;

public interface h_2 {}
