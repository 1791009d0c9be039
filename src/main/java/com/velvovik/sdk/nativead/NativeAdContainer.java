package com.velvovik.sdk.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovik.mediation.NativeAdData;

import java.util.ArrayList;
import java.util.List;

/**
 * The view of a native ad: the app sets the views of the assets, the SDK fills them from the ad and
 * the network binds its own ad view around them.
 */
public class NativeAdContainer extends com.velvovik.internal.impl.NativeAdContainer {
    private TextView headlineView;
    private TextView bodyView;
    private TextView callToActionView;
    private ImageView iconView;
    private TextView advertiserView;
    private TextView storeView;
    private TextView priceView;
    private View starRatingView;
    private TextView reviewCountView;
    private TextView adLabelView;
    private ViewGroup adChoicesView;
    private ViewGroup mediaView;

    public NativeAdContainer(Context context) {
        super(context);
    }

    public TextView getHeadlineView() { return headlineView; }
    public void setHeadlineView(TextView view) { headlineView = view; }
    public TextView getBodyView() { return bodyView; }
    public void setBodyView(TextView view) { bodyView = view; }
    public TextView getCallToActionView() { return callToActionView; }
    public void setCallToActionView(TextView view) { callToActionView = view; }
    public ImageView getIconView() { return iconView; }
    public void setIconView(ImageView view) { iconView = view; }
    public TextView getAdvertiserView() { return advertiserView; }
    public void setAdvertiserView(TextView view) { advertiserView = view; }
    public TextView getStoreView() { return storeView; }
    public void setStoreView(TextView view) { storeView = view; }
    public TextView getPriceView() { return priceView; }
    public void setPriceView(TextView view) { priceView = view; }
    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { starRatingView = view; }
    public TextView getReviewCountView() { return reviewCountView; }
    public void setReviewCountView(TextView view) { reviewCountView = view; }
    public TextView getAdLabelView() { return adLabelView; }
    public void setAdLabelView(TextView view) { adLabelView = view; }
    public ViewGroup getAdChoicesView() { return adChoicesView; }
    public void setAdChoicesView(ViewGroup view) { adChoicesView = view; }
    public ViewGroup getMediaView() { return mediaView; }
    public void setMediaView(ViewGroup view) { mediaView = view; }

    /** The asset views that take clicks. */
    public List<View> getClickableViews() {
        List<View> views = new ArrayList<>();
        for (View view : new View[]{headlineView, bodyView, callToActionView, iconView,
                advertiserView, storeView, priceView, starRatingView, mediaView}) {
            if (view != null) views.add(view);
        }
        return views;
    }

    /** Puts the network's ad view around the content. */
    public void attachAdView(FrameLayout adView) {
        wrapWithLayout(adView);
    }

    /** Puts the network's media views in the media slot. */
    public void addPrimaryViews(View... views) {
        if (mediaView == null) return;
        mediaView.removeAllViews();
        for (View view : views) {
            util.SdkUtils.INSTANCE.removeFromParent(view);
            mediaView.addView(view);
        }
    }

    /** Fills the asset views from the ad, then lets the network bind its views. */
    public void bind(NativeAdData data) {
        setText(headlineView, data.getTitle());
        setText(bodyView, data.getBody());
        setText(callToActionView, data.getCallToAction());
        setText(advertiserView, data.getAdvertiser());
        setText(storeView, data.getStore());
        setText(priceView, data.getPrice());
        setText(adLabelView, data.getAdLabel());
        if (iconView != null && data.getIcon() != null) iconView.setImageDrawable(data.getIcon());
        if (mediaView != null) {
            View media = data.createMainImageView(getContext());
            if (media != null) addPrimaryViews(media);
        }
        if (adChoicesView != null) {
            View choices = data.createMediaView(getContext());
            if (choices != null) {
                adChoicesView.removeAllViews();
                adChoicesView.addView(choices);
            }
        }
        data.bindView(this);
    }

    private static void setText(TextView view, String text) {
        if (view == null) return;
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
