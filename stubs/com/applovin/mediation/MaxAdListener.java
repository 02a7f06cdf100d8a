// Stand-in for the AppLovin SDK's ad listener type.
package com.applovin.mediation;

public interface MaxAdListener {
}
