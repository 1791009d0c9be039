package com.alrebex.click2.bean;

import android.content.Context;

import com.alrebex.bean.SuperAd;

/** A click to handle: the ad, the context to open things from, and the user agent to send. */
public interface ClickableInfo {
    SuperAd getAdInfo();

    Context getApplicationContext();

    String getOtherContent();

    String getUa();

    /** Where a click leads (the ad's click URL) and the page its tracking link answered with. */
    final class ClickResult {
        public String targetUrl;
        public String htmlContent = "";

        public ClickResult(String clickJumpUrl) {
            this.targetUrl = clickJumpUrl;
        }
    }
}
