/*
 * Callbacks that report a failure result under a type string, plus a clear.
 */
package survey.api;

public interface EventLogger {
    void onCancel(String type, Result.Failure status);
    void onSuccess(String type, Result.Failure status);
    void onError(String type, Result.Failure status);
    void onFailure(String type, Result.Failure status);
    void clear();
}
