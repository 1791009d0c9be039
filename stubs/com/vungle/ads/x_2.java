// Stand-in for the Vungle (Liftoff) ads SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: loads answer "no fill" unless a test sets VungleAds.fill.
package com.vungle.ads;

import android.content.Context;

/** A full-screen Vungle ad. */
public abstract class x_2 extends BaseAd {
    protected x_2(Context context, String placementId) {
        super(context, placementId);
    }

    public void play(Context context) {
        post(() -> {
            e0_2 listener = getAdListener();
            if (listener == null) return;
            if (!canPlayAd()) {
                listener.onAdFailedToPlay(this, new VungleError(VungleError.NO_SERVE, "Ad not loaded"));
                return;
            }
            listener.onAdStart(this);
            listener.onAdImpression(this);
            if (listener instanceof RewardedAdListener) ((RewardedAdListener) listener).onAdRewarded(this);
            listener.onAdEnd(this);
        });
    }
}
