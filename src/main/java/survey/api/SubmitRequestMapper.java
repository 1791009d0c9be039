/*
 * Builds a SubmitRequest from AnswerData by merging it with stored survey settings and the user
 * profile. Both lookups are made by passing null to the sources' map methods, and the first
 * failure is returned unchanged. The field typed AppInfo contributes only the locale.
 */
package survey.api;

import mapping.AdErrorReporter;

public final class SubmitRequestMapper extends AdErrorReporter {
    public final AppInfo deviceInfo;
    public final UserSource userSource;
    public final SurveyStorage surveyStorage;

    public SubmitRequestMapper(UserSource userSource, SurveyStorage surveyStorage, AppInfo deviceInfo) {
        this.userSource = userSource;
        this.surveyStorage = surveyStorage;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public final Result map(Object o) {
        AnswerData data = (AnswerData) o;
        // A null input yields the Empty failure and neither source is queried.
        if (data == null) {
            return Result.Failure.Empty.INSTANCE;
        } else {
            Result surveyResult = surveyStorage.map(null);
            Result profileResult;
            UserSettings survey;
            // The user profile is only looked up once the survey settings succeed, so a settings
            // failure never touches the user source.
            if (surveyResult instanceof Result.Failure) {
                return (Result.Failure) surveyResult;
            } else {
                survey = (UserSettings) ((Result.Success) surveyResult).value;
                profileResult = userSource.map(null);
                if (profileResult instanceof Result.Failure) {
                    return (Result.Failure) profileResult;
                } else {
                    UserProfile profile = (UserProfile) ((Result.Success) profileResult).value;
                    // The debug flag is the inverse of releaseMode: for example, releaseMode true
                    // sends debug false. Both the key and the opted-out flag come from the stored
                    // settings, not from the answer.
                    return new Result.Success<>(new SubmitRequest(
                            data.apiKey,
                            survey.key,
                            data.surveyFormat,
                            data.surveyId,
                            data.requestUuid,
                            profile.version,
                            !data.releaseMode,
                            deviceInfo.getLocale(),
                            data.clickId,
                            survey.optedOut)
                    );
                }
            }
        }
    }
}
