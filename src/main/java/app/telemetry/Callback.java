package app.telemetry;

/**
 * A callback interface for handling the success or failure of an asynchronous operation.
 *
 * @param <T> the type of the result object returned by the operation
 */
public interface Callback<T> {

    /**
     * Called when the operation completes successfully.
     *
     * @param result the result object returned by the operation
     */
    void onSuccess(T result);

    /**
     * Called when the operation fails due to an exception.
     *
     * @param exception the exception that caused the failure
     */
    void onError(Exception exception);

}
