package com.alrebex.bean;

/** What a click needs to know about an ad: where it leads and how to get there. */
public abstract class SuperAd {
    public abstract String getUniqueId();

    public abstract String getPackageName();

    /** 2 Google Play, 3 download, 4 browser, 8 interactive ad; anything else the browser. */
    public abstract int getClickJumpType();

    public abstract String getClickJumpUrl();

    public abstract String getOfferId();

    public abstract int getOfferType();

    public abstract boolean isWebviewSpider();
}
