package offerwall;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.WebViewClient;

/** The wall's WebView client: an error is shown in a dialog that closes the wall. */
public abstract class OfferWebClient extends WebViewClient {

    public final Activity activity;

    public OfferWebClient(Activity activity) {
        this.activity = activity;
    }

    public void handleError(String message) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }
}
