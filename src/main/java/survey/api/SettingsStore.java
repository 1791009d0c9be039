/*
 * Stores the user id and reads status, user id and opt-out, each wrapped in a Result.
 */
package survey.api;

public interface SettingsStore {
    void setUserId(String id);
    Result<SurveyStatus> getStatus();
    Result<String> getUserId();
    Result<Boolean> isOptedOut();
}
