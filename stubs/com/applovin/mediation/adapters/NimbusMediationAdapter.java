/* Stand-in for the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.mediation.adapters;

public class NimbusMediationAdapter {
    public static class NimbusAdapterAdViewListener { public static void a(com.applovin.mediation.adapters.NimbusMediationAdapter.NimbusAdapterAdViewListener a, com.applovin.sdk.AppLovinAd b) {} }
}
