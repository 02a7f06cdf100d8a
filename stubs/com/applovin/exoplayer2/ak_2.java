// Stand-in: the ad SDK's bundled media player (not rebuilt); a value restored from a Bundle.
package com.applovin.exoplayer2;

import android.os.Bundle;

public final class ak_2 implements g_2 {
    public ak_2(Bundle bundle) {}
}
