package com.alrebex.rcommonlib.nohttp;


import java.util.LinkedHashMap;
import java.util.Map;

/** A request's URL, method, headers and parameters (query for GET, form body for POST). */
@SuppressWarnings("unchecked")
public abstract class BasicRequest<T extends BasicRequest<T>> {
    public final String url;
    public final RequestMethod method;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public final Map<String, Object> params = new LinkedHashMap<>();

    protected BasicRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public T setHeader(String key, String value) {
        headers.put(key, value);
        return (T) this;
    }

    public T add(String key, Object value) {
        if (value != null) params.put(key, value);
        return (T) this;
    }

    public T add(Map<String, ?> values) {
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) add(entry.getKey(), entry.getValue());
        }
        return (T) this;
    }

    public T set(String key, Object value) {
        params.remove(key);
        return add(key, value);
    }
}
