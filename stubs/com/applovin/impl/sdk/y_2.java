// Stand-in for the AppLovin SDK's internal logger (shrunk name): b() writes a debug line.
package com.applovin.impl.sdk;

import java.util.logging.Level;
import java.util.logging.Logger;

public class y_2 {
    public void b(String tag, String message) {
        Logger.getLogger(tag).log(Level.FINE, message);
    }
}
