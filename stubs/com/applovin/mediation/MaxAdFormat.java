// Stand-in for AppLovin MAX's ad formats (com.applovin.mediation.MaxAdFormat): the banner formats.
package com.applovin.mediation;

public enum MaxAdFormat {
    BANNER, MREC
}
