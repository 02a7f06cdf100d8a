// Stand-in: the ad SDK's bundled media player (not rebuilt); the analytics collector's dispatch.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m_2;

public final class a_2 {
    public static void i0(b_2 listener, m_2 events) {
        listener.onEvents(events);
    }
}
