/*
 * Looks up a localized message text by key in the localization table of the SDK singleton.
 */
package offerwall;

import sdk.FyberSdk;

public final class ErrorMessages {

    public static String getErrorMessage(FyberSdk.Localization.MessageKey errorType) {
        return FyberSdk.getInstance().localization.messages.get(errorType);
    }
}
