package survey.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

/**
 * The survey panel over the app: a dimmed overlay (when the SDK is set to overlay), the survey page
 * on the side that the position code gives, and a loading view over the page until it has loaded.
 * A tap on the overlay closes the panel.
 */
public final class SurveyPanelView extends FrameLayout {
    public boolean dismissRequested;
    private final SdkController controller;
    private final FrameLayout container;
    private final View overlayLayout;
    private final View loadingLayout;
    private SurveyView webView;
    private View videoFrame;

    public SurveyPanelView(Context context, SdkController controller, AnswerData config) {
        super(context);
        this.controller = controller;
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (config.isOverlay) {
            overlayLayout = new View(context);
            overlayLayout.setBackgroundColor(Color.argb(153, 0, 0, 0));
            overlayLayout.setOnClickListener(view -> controller.close());
            container.addView(overlayLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            overlayLayout = null;
        }
        LayoutParams page = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // group 1 is the left side, group 2 the right; the padding keeps the page off that edge
        boolean left = TypeMapper.toGroup(config.indicatorPosition) == 1;
        page.gravity = left ? Gravity.START : Gravity.END;
        if (left) page.leftMargin = config.indicatorPadding; else page.rightMargin = config.indicatorPadding;
        webView = new SurveyView(context, controller, this);
        container.addView(webView, page);
        loadingLayout = new BackgroundView(context, controller);
        container.addView(loadingLayout, new LayoutParams(page));
    }

    public static View getOverlayLayout(SurveyPanelView panel) {
        return panel.overlayLayout;
    }

    public static View getLoadingLayout(SurveyPanelView panel) {
        return panel.loadingLayout;
    }

    public ViewGroup getSurveyPanelContainer() {
        return container;
    }

    public SurveyView getWebView() {
        return webView;
    }

    public SdkController getViewModel() {
        return controller;
    }

    public void load(String url) {
        showLoading();
        webView.loadUrl(url);
    }

    public void removeWebView(WebView view) {
        container.removeView(view);
        view.destroy();
        webView = null;
    }

    public void showLoading() {
        loadingLayout.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        loadingLayout.setVisibility(GONE);
    }

    /** Shows the page's full-screen video over the panel. */
    public void showVideo(View frame) {
        hideVideo();
        videoFrame = frame;
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hideVideo() {
        if (videoFrame != null) removeView(videoFrame);
        videoFrame = null;
    }
}
