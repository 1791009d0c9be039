package app.telemetry;

import androidx.annotation.Nullable;

/** Helper class to get the http response. */
public final class HttpResult {
    /** the status code encountered during the http request. */
    public final int statusCode;
    /** Http body response if the request is successful. */
    public final @Nullable String response;
    /** Error response if the request failed or the status code is not 2xx */
    public final @Nullable HttpException errorResponse;


    /**
     * statusCode is either an HTTP code or one of 700, 701 and 702, which HttpUtils sets for local
     * failures.
     */
    public HttpResult(int statusCode, @Nullable String response, @Nullable HttpException errorResponse) {
        this.statusCode = statusCode;
        this.response = response;
        this.errorResponse = errorResponse;
    }

    /**
     * Return true if status code between [200,300).
     */
    public final boolean isSuccess() {
        // This is the same range send uses; the local codes 700 to 702 count as failures.
        return this.statusCode >= 200 && this.statusCode < 300;
    }

    @Override
    public final String toString() {
        // headers always prints as null.
        return "Result{" +
                "code=" + statusCode +
                ", response='" + response + '\'' +
                ", errorResponse=" + errorResponse +
                ", headers=" + null +
                '}';
    }
}
