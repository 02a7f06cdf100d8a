// Stand-in for AppLovin MAX's revenue listener (com.applovin.mediation.MaxAdRevenueListener); the stand-in SDK
// reports no revenue.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
}
