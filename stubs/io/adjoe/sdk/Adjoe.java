/*
 * Stand-in for the Adjoe SDK's entry points (not served here): the start that AdjoeServiceAdapter
 * makes and the offer-wall intent it asks for. A start with a non-empty key and user id succeeds
 * (an empty one is refused); the wall is the stand-in's AdjoeActivity, which has no offers and
 * gives no rewards (Adjoe credits the backend server to server).
 */
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public final class Adjoe {
    private Adjoe() {
    }

    public interface InitListener {
        void onInitSuccess();

        void onInitError(Exception error);
    }

    public static void init(Context context, String apiKey, String userId, InitListener listener) {
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(userId)) {
            listener.onInitError(new IllegalArgumentException("Adjoe needs an API key and a user id"));
        } else {
            listener.onInitSuccess();
        }
    }

    public static Intent getOfferwallIntent(Context context) {
        return new Intent(context, AdjoeActivity.class);
    }
}
