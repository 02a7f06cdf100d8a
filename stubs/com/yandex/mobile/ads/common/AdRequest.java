// Plain stand-in for the ad SDK's ad request.
package com.yandex.mobile.ads.common;

public class AdRequest {
}
