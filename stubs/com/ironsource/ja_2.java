/* Stand-in for an obfuscated internal of the IronSource SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.ironsource;

public class ja_2 {
    public void K(com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData a, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder b) {}
}
