// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: only the members the
// mediation adapters call. It serves no ads: every load answers "no fill" (code 3).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {}

    public void setAdUnitId(String id) {}

    public void setAdListener(AdListener listener) { adListener = listener; }

    public void setOnPaidEventListener(OnPaidEventListener listener) {}

    public ResponseInfo getResponseInfo() { return null; }

    public void loadAd(AdRequest request) {
        LoadAdError.post(() -> { if (adListener != null) adListener.onAdFailedToLoad(LoadAdError.noFill()); });
    }

    public void pause() {}

    public void resume() {}

    public void destroy() { adListener = null; }
}
