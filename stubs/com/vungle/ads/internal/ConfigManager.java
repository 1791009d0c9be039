// Stand-in for the Vungle (Liftoff) ads SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: loads answer "no fill" unless a test sets VungleAds.fill.
package com.vungle.ads.internal;

/** The placements the Vungle dashboard configures; none are known to the stand-in. */
public final class ConfigManager {
    public static final class Placement {
        public boolean isNative() { return false; }
        public boolean isMREC() { return false; }
        public boolean isBannerNonMREC() { return false; }
        public boolean isInterstitial() { return false; }
        public boolean isRewardedVideo() { return false; }
        public boolean getHeaderBidding() { return false; }
    }

    public static Placement getPlacement(String placementId) {
        return null;
    }
}
