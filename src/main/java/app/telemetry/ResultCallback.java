package app.telemetry;

/**
 * An interface for handling the success or failure of a network request
 * and returning the result as an HttpResult object.
 */
public interface ResultCallback {

    /**
     * Called when the network request is successful and returns an HttpResult object.
     *
     * @param result the HttpResult object returned by the network request
     */
    void onSuccess(HttpResult result);

    /**
     * Called when there is an error during the network request.
     *
     * @param exception the exception that occurred during the request
     */
    void onError(Exception exception);
}
