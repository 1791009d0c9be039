/* Stand-in for the IronSource SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.ironsource.adapters.ironsource.nativeAd;

public class IronSourceNativeAdAdapter {
    public static void a(com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter a, org.json.JSONObject b, com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener c, String d) {}
}
