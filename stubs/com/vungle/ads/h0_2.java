// Stand-in for the Vungle (Liftoff) ads SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: loads answer "no fill" unless a test sets VungleAds.fill.
package com.vungle.ads;

import android.content.Context;

/** A Vungle interstitial ad. */
public class h0_2 extends x_2 {
    public h0_2(Context context, String placementId) {
        super(context, placementId);
    }
}
