package app.telemetry;

import java.util.concurrent.Callable;

/** Sends one request when called; the result is an HttpResult. */
@SuppressWarnings("rawtypes")
public final class RequestTask implements Callable {
    public final HttpRequest request;

    public RequestTask(HttpRequest request) {
        this.request = request;
    }

    @Override
    public HttpResult call() throws Exception {
        return HttpUtils.send(request);
    }
}
