/*
 * WebView client for the offer wall. It logs every load error with its code, description and URL,
 * then passes a localized message to the inherited error handling. Only the choice of message
 * depends on the error code.
 */
package offerwall;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Locale;

import logging.Logger;

import sdk.FyberSdk;

public final class OfferWallWebClient extends OfferWebClient {

    public final boolean finishOnError;

    public OfferWallWebClient(Activity activity, boolean finishOnError) {
        super(activity);
        this.finishOnError = finishOnError;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Locale.ENGLISH keeps the log text formatted the same way whatever the device locale is.
        Logger.error(
                "ActivityOfferWebClient",
                String.format(
                        Locale.ENGLISH,
                        "OfferWall WebView triggered an error. Error code: %d, error description: %s. Failing URL: %s",
                        errorCode,
                        description,
                        failingUrl
                )
        );
        // Error codes -2 and -7 select the no-internet-connection message; every other code
        // selects the generic offer wall loading message.
        handleError(ErrorMessages.getErrorMessage((errorCode == -7 || errorCode == -2) ?
                FyberSdk.Localization.MessageKey.ERROR_LOADING_OFFERWALL_NO_INTERNET_CONNECTION
                : FyberSdk.Localization.MessageKey.ERROR_LOADING_OFFERWALL));
    }

}
