// Stand-in for AppLovin MAX's error (com.applovin.mediation.MaxError): a code and a message.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
