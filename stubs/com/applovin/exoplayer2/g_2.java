// Stand-in: the ad SDK's bundled media player (not rebuilt); a value restorable from a Bundle, and its restorer.
package com.applovin.exoplayer2;

import android.os.Bundle;

public interface g_2 {
    interface a_2 {
        g_2 fromBundle(Bundle bundle);
    }
}
