package callback;

import offerwall.ProviderBase;

/** Binds a request's callback; only a {@link ResultCallback} is accepted. */
public final class CallbackBinding extends ProviderBase<Object, Object> {

    public CallbackBinding(Callback callback) {
        super(ResultCallback.class);
        this.responseHandler = callback;
    }
}
