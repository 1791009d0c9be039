package app.telemetry;

import java.util.HashMap;
import java.util.Map;

/** One request of the SDK's transport: URL, method, query parameters, headers and body. */
public final class HttpRequest {
    public final String url;
    public final String method;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public String body;
    public boolean useCaches;

    public HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }
}
