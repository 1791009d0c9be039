/*
 * Immutable holder exposing one SurveyApi service through a public final field.
 */
package survey.api;

public final class ApiClient {
    public final SurveyApi service;

    public ApiClient(SurveyApi service) {
        this.service = service;
    }
}
