// Stand-in: the ad SDK's bundled media player (not rebuilt); an analytics listener.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public interface b_2 {
    void onEvents(m_2 events);
}
