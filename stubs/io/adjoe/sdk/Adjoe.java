/*
 * Stand-in for the Adjoe SDK's entry points (not served here): the start that AdjoeServiceAdapter
 * makes and the offer-wall intent it asks for. Like the other ad stand-ins it has nothing to offer:
 * every start reports failure, and there is no offer wall to open.
 */
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;

public final class Adjoe {
    private Adjoe() {
    }

    public interface InitListener {
        void onInitSuccess();

        void onInitError(Exception error);
    }

    public static void init(Context context, String apiKey, String userId, InitListener listener) {
        listener.onInitError(new IllegalStateException("Adjoe is not available in this build"));
    }

    public static Intent getOfferwallIntent(Context context) {
        return null;
    }
}
