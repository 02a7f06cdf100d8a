// Stand-in: the ad SDK's bundled media player (not rebuilt); a set of event flags.
package com.applovin.exoplayer2.l;

public final class m_2 {}
