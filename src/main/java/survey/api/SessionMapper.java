/*
 * Turns AnswerData into SessionData by pairing the answer's time remaining and tracking id with
 * the app's version code and session id.
 */
package survey.api;

import mapping.AdErrorReporter;

public final class SessionMapper extends AdErrorReporter {
    public final Analytics analytics;
    public final AppInfo appInfo;

    public SessionMapper(AppInfo appInfo, Analytics analytics) {
        this.appInfo = appInfo;
        this.analytics = analytics;
    }

    @Override
    public final Result map(Object o) {
        AnswerData data = (AnswerData) o;
        // A null input yields the Empty failure and leaves analytics untouched.
        if(data == null) return Result.Failure.Empty.INSTANCE;
        else {
            int version = appInfo.getVersionCode();
            String sessionId = appInfo.getSessionId();
            // Every non-null call flushes analytics, after the version and session id have been
            // read.
            analytics.flush();
            int timeRemaining = data.timeRemaining;
            String trackingId = data.trackingId;
            return new Result.Success<>(new SessionData(
                    version,
                    timeRemaining,
                    sessionId,
                    trackingId
            ));
        }
    }
}
