// Plain stand-in for the ad SDK's image binder, shrunk name; binds nothing.
package com.yandex.mobile.ads.impl;

import android.widget.ImageView;

import images.ImageLoader;

public class sp {
    public static void b(ImageLoader loader, sp binder, String url, ImageView view) {
    }
}
