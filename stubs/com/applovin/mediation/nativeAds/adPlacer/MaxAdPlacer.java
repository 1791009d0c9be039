/* Stand-in for the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static void c(com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer a, int b, java.util.Collection<?> c) {}
}
