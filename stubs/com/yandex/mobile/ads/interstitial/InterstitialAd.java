// Plain stand-in for the ad SDK's interstitial ad; loading does nothing.
package com.yandex.mobile.ads.interstitial;

import com.yandex.mobile.ads.common.AdRequest;

public class InterstitialAd {
    public static void a(InterstitialAd ad, AdRequest request) {
    }
}
