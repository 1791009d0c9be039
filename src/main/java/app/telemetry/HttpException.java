package app.telemetry;

/** A failed request: an HTTP status, or 700 (no host), 701 (download failed) or 702 (request failed). */
public final class HttpException extends Exception {
    public final int code;
    public final int retryCount;

    public HttpException(String message, int code) {
        this(message, code, 0);
    }

    public HttpException(String message, int code, int retryCount) {
        super(message);
        this.code = code;
        this.retryCount = retryCount;
    }

    public HttpException(String message, Throwable cause, int code) {
        super(message, cause);
        this.code = code;
        this.retryCount = 0;
    }

    @Override
    public String toString() {
        return "HttpException{code=" + code + ", message=" + getMessage() + "}";
    }
}
