// Plain stand-in for the ad SDK's player DRM event dispatcher, shrunk names; events go nowhere.
package com.yandex.mobile.ads.exo.drm;

public interface f_2 {
    final class a_2 {
        public static void d(a_2 dispatcher, f_2 listener) {
        }

        public static void e(a_2 dispatcher, f_2 listener) {
        }
    }
}
