/*
 * Stand-in for Retrofit's call adapter that hands results on to an executor (renamed, and not public
 * in the served Retrofit): the call it wraps, which it hands every request on to, and its response
 * forwarder.
 */
package http;

import java.io.IOException;
import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ExecutorCallAdapterFactory {
    public static final class ExecutorCallbackCall<T> implements Call<T> {
        public final Call<T> delegate;

        public ExecutorCallbackCall(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override public Response<T> execute() throws IOException { return delegate.execute(); }
        @Override public void enqueue(Callback<T> callback) { delegate.enqueue(callback); }
        @Override public boolean isExecuted() { return delegate.isExecuted(); }
        @Override public void cancel() { delegate.cancel(); }
        @Override public boolean isCanceled() { return delegate.isCanceled(); }
        @Override public Call<T> clone() { return new ExecutorCallbackCall<>(delegate.clone()); }
        @Override public Request request() { return delegate.request(); }
        @Override public Timeout timeout() { return delegate.timeout(); }

        /** Hands a result of the call on to the app's callback. */
        public static final class ResponseForwarder {
            public final ExecutorCallbackCall<Object> this$0;

            public ResponseForwarder(ExecutorCallbackCall<Object> call) {
                this$0 = call;
            }
        }
    }
}
