/*
 * Single-method contract that turns a FetchRequest into a SurveyResponse result.
 */
package survey.api;

public interface SurveyFetcher {
    Result<SurveyResponse> fetchSurvey(FetchRequest request);
}
