// Stand-in for AppLovin MAX's ad listener (com.applovin.mediation.MaxAdListener): the load events its banner view reports.
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);
}
