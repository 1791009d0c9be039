package survey.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The web view of the survey page. The page reaches the SDK through the "SurveyBridge" object: it
 * sends its requests (its answers) with submit(path, json) and closes the panel with close().
 */
@SuppressLint({"SetJavaScriptEnabled", "ViewConstructor"})
public final class SurveyView extends WebView implements ViewHost {
    public final SdkController controller;
    public final SurveyPanelView host;

    public SurveyView(Context context, SdkController controller, SurveyPanelView host) {
        super(context);
        this.controller = controller;
        this.host = host;
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new FullscreenVideoClient(controller, this));
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });
        addJavascriptInterface(new Bridge(controller), "SurveyBridge");
    }

    public void showLoading() {
        host.showLoading();
    }

    public void hideLoading() {
        host.hideLoading();
    }

    /** A background in the survey's video colour, for the web view to show while a video loads. */
    public View getPollfishLoadingView() {
        return new BackgroundView(getContext(), controller);
    }

    /** Runs a "javascript:" URL in the page. */
    public void loadJavascript(String script) {
        loadUrl(script);
    }

    /** What the survey page may call. */
    public static final class Bridge {
        private final SdkController controller;
        private final Handler main = new Handler(Looper.getMainLooper());

        Bridge(SdkController controller) {
            this.controller = controller;
        }

        @JavascriptInterface
        public void submit(String path, String json) {
            controller.submit(path, json);
        }

        @JavascriptInterface
        public void close() {
            main.post(controller::close);
        }
    }
}
