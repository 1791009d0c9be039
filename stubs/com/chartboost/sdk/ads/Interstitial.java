/* Stand-in for the Chartboost SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.chartboost.sdk.ads;

public class Interstitial {
}
