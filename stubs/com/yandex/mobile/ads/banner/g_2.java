// Plain stand-in for the ad SDK's banner loader, shrunk name; loading does nothing.
package com.yandex.mobile.ads.banner;

import com.yandex.mobile.ads.common.AdRequest;

public class g_2 {
    public static void a(g_2 banner, AdRequest request) {
    }
}
