// Stand-in for the Vungle (Liftoff) ads SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: loads answer "no fill" unless a test sets VungleAds.fill.
package com.vungle.ads;

import android.content.Context;

public final class VungleAds {
    /** Whether loads succeed; false (the default) means no fill. Set by tests only. */
    public static boolean fill = false;
    static boolean initialized = false;

    public interface InitializationListener {
        void onSuccess();

        void onError(VungleError error);
    }

    public static void init(Context context, String appId, InitializationListener listener) {
        initialized = true;
        BaseAd.post(listener::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** A token that stands for this device in bid requests. */
    public static String getBiddingToken(Context context) {
        return initialized ? "vungle-token-" + context.getPackageName() : null;
    }

    public static String getSdkVersion() {
        return "7.4.0";
    }
}
