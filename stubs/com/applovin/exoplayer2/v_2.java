// Stand-in: the ad SDK's bundled media player (not rebuilt); a value restored from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class v_2 implements g_2 {
    public static g_2 b(Bundle bundle) {
        return new v_2();
    }
}
