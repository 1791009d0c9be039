package com.alrebex.rcommonlib.nohttp.rest;

/** The outcome of a request: the HTTP code and body, or the exception that stopped it. */
public final class Response<T> {
    private final int code;
    private final T body;
    private final Exception exception;

    public Response(int code, T body, Exception exception) {
        this.code = code;
        this.body = body;
        this.exception = exception;
    }

    public T get() {
        return body;
    }

    public int responseCode() {
        return code;
    }

    public boolean isSucceed() {
        return exception == null && code >= 200 && code < 300;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public String toString() {
        return "Response{code=" + code + ", body=" + body + ", exception=" + exception + "}";
    }
}
