/*
 * Deletes the stored survey whose id is given and returns the repository's result.
 */
package survey.api;

import mapping.AdErrorReporter;

public final class SurveyLookupMapper extends AdErrorReporter {
    public final SurveyRepository repository;

    public SurveyLookupMapper(SurveyRepository repository) {
        this.repository = repository;
    }

    @Override
    public final Result map(Object o) {
        String surveyId = (String) o;
        Result result;
        // A null id yields the Empty failure without calling the repository.
        if (surveyId == null) {
            result = Result.Failure.Empty.INSTANCE;
        } else {
            result = repository.delete(surveyId);
            // A null result from the repository is also reported as the Empty failure.
            if (result == null) {
                return Result.Failure.Empty.INSTANCE;
            }
        }
        return result;
    }
}
