// Stand-in for the Vungle (Liftoff) ads SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: loads answer "no fill" unless a test sets VungleAds.fill.
package com.vungle.ads;

import android.content.Context;

public class RewardedAd extends x_2 {
    public RewardedAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setUserId(String userId) {
    }
}
