/* Stand-in for the IronSource SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public com.ironsource.mediationsdk.ads.nativead.interfaces.LevelPlayNativeAdListener c;
}
