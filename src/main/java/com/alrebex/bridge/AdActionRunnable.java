/*
 * Main-thread task that acts on its target by type: 0 renders it as an RXBannerAd, and any other
 * value adds it as a View that fills RXSDKOWBridge's native container (-1 is MATCH_PARENT).
 */
package com.alrebex.bridge;

import android.view.View;

import com.alrebex.out.banner.RXBannerAd;

public final class AdActionRunnable implements Runnable {

    public final int type;
    public final Object target;

    public AdActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((RXBannerAd) target).render();
                break;
            default:
                View adView = (View) target;
                RXSDKOWBridge.getNativeContainer().addView(adView, -1, -1);
        }
    }
}
