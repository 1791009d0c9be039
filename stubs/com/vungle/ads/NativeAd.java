// Stand-in for the Vungle (Liftoff) ads SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: loads answer "no fill" unless a test sets VungleAds.fill.
package com.vungle.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

import mediaviews.ClickTrackingView;

public class NativeAd extends BaseAd {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdOptionsPosition(int position) {
    }

    public String getAdTitle() {
        return "";
    }

    public String getAdBodyText() {
        return "";
    }

    public String getAdCallToActionText() {
        return "";
    }

    public Double getAdStarRating() {
        return null;
    }

    public String getAdSponsoredText() {
        return "";
    }

    public String getAppIcon() {
        return "";
    }

    public void registerViewForInteraction(View root, ClickTrackingView mediaView, ImageView iconView,
                                           List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
