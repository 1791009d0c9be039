// Stand-in for the Vungle (Liftoff) ads SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: loads answer "no fill" unless a test sets VungleAds.fill.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public abstract class BaseAd {
    protected final Context context;
    protected final String placementId;
    private e0_2 adListener;
    private boolean loaded;

    protected BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    static void post(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public e0_2 getAdListener() {
        return adListener;
    }

    public void setAdListener(e0_2 listener) {
        adListener = listener;
    }

    public String getCreativeId() {
        return loaded ? "vungle-creative" : null;
    }

    public boolean canPlayAd() {
        return loaded;
    }

    public void load(String adMarkup) {
        post(() -> {
            e0_2 listener = adListener;
            if (listener == null) return;
            loaded = VungleAds.fill && VungleAds.initialized;
            if (loaded) listener.onAdLoaded(this);
            else listener.onAdFailedToLoad(this, new VungleError(VungleError.NO_SERVE, "No fill"));
        });
    }
}
