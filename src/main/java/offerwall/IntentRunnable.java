/*
 * Runnable action that hands the stored Intent to the bound callback's response handler as a
 * result.
 */
package offerwall;

import android.content.Intent;

import callback.CallbackBinding;
import callback.ResultCallback;

public final class IntentRunnable extends ActionRunnable {

    public final ProviderBase owner;
    public final Object intent;

    public IntentRunnable(CallbackBinding owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void execute() {
        // Both casts assume the owner is a CallbackBinding whose response handler is a
        // ResultCallback; otherwise execute() throws a ClassCastException.
        CallbackBinding provider = (CallbackBinding) this.owner;
        ((ResultCallback) provider.responseHandler).onResult((Intent) intent);
    }
}
