package q5;

import callback.Callback;
import callback.CallbackBinding;
import offerwall.FyberRequest;

/** An offer-wall request and the binding of its callback. */
public final class CallbackHolder {

    public final CallbackBinding binding;
    public final FyberRequest request = new FyberRequest();

    public CallbackHolder(Callback callback) {
        this.binding = new CallbackBinding(callback);
    }
}
