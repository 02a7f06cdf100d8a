// Stand-in for the AppLovin Google Ad Manager mediation adapter: only its log line.
package com.applovin.mediation.adapters;

import java.util.logging.Logger;

public class GoogleAdManagerMediationAdapter {
    public void log(String message) {
        Logger.getLogger("GoogleAdManagerMediationAdapter").info(message);
    }
}
