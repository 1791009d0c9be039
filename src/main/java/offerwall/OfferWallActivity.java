package offerwall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows the offer wall at the URL of the Intent that the SDK built. */
public final class OfferWallActivity extends Activity {

    public static final String EXTRA_URL = "offerwall.EXTRA_URL";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OfferWallWebClient(this, true));
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
