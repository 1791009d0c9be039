/*
 * Runnable action that calls onError() on the response handler of the CallbackBinding given at
 * construction, typically run through ProviderBase.runOnUiThread.
 */
package offerwall;

import callback.CallbackBinding;
import callback.ErrorReason;

public final class CallbackNotifier extends ActionRunnable{

    public final ProviderBase owner;

    public CallbackNotifier(CallbackBinding owner, ErrorReason error) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.responseHandler.onError();
    }
}
