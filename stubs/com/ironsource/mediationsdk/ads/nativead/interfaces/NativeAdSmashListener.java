/* Stand-in for the IronSource SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {
}
