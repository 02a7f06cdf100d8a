// Stand-in for the AppLovin Google mediation adapter: only its log line.
package com.applovin.mediation.adapters;

import java.util.logging.Logger;

public class GoogleMediationAdapter {
    public void log(String message) {
        Logger.getLogger("GoogleMediationAdapter").info(message);
    }
}
