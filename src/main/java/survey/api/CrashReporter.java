/*
 * Turns a Result.Failure into a JSON error event and hands the serialized string to
 * SurveyApi.sendReport. The constructor captures the project flags in a ReportSettings once. Each
 * report call then gathers the profile from Analytics, device details and a timestamp from
 * AppInfo, and the user id from SettingsStore, and nests them into device, os, app, parameters and
 * exception contexts plus tags, user and exception entries. stackTraceToString flattens composite
 * failures into one text trace. A null failure sends nothing, and any throwable raised while
 * building or sending is rethrown unchecked.
 */
package survey.api;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import a1.LoggerBuilder;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import w.PlatformUtils;

public final class CrashReporter {
    public final AnswerData projectConfig;
    public final AppInfo deviceInfoProvider;
    public final Analytics reporter;
    public final SettingsStore identityProvider;
    public final SurveyApi transport;
    public final ReportSettings settings;

    public CrashReporter(SettingsStore identityProvider, SurveyApi transport, Analytics reporter, AppInfo deviceInfoProvider, AnswerData projectConfig) {
        this.projectConfig = projectConfig;
        this.deviceInfoProvider = deviceInfoProvider;
        this.reporter = reporter;
        this.identityProvider = identityProvider;
        this.transport = transport;
        // Built once per reporter from projectConfig; the sixth argument is isOverlay negated.
        this.settings = new ReportSettings(
                projectConfig.releaseMode,
                projectConfig.rewardedMode,
                projectConfig.offerwallMode,
                projectConfig.indicatorPosition,
                projectConfig.indicatorPadding,
                !projectConfig.isOverlay,
                projectConfig.platform
        );
    }

    /**
     * Recurses depth-first into Composite failures so that nested traces appear in order. Each
     * leaf adds its throwable's printed stack trace with tabs turned into spaces, plus a trailing
     * newline. For example, a Composite of two leaves gives two newline-terminated blocks, and a
     * Composite with no children gives an empty string.
     */
    public static String stackTraceToString(Result.Failure failure) {
        StringBuilder builder = new StringBuilder();
        if (failure instanceof Result.Failure.Composite) {
            for (Result.Failure inner : ((Result.Failure.Composite) failure).failures) {
                builder.append(stackTraceToString(inner));
            }
        } else {
            StringWriter stringWriter = new StringWriter();
            failure.error.printStackTrace(new PrintWriter(stringWriter));
            builder.append(StringsKt.replace(stringWriter.toString(), "\t", " ", false));
            builder.append("\n");
        }
        return builder.toString();
    }

    public final void report(LogLevel level, String message, Result.Failure failure) {
        try {
            // Without a failure nothing is built or sent, and no collaborator is touched.
            if (failure != null) {
                UserProfile profile = reporter.getInfo();
                AppInfo deviceInfo = deviceInfoProvider;
                DeviceDetails deviceDetails = deviceInfo.getDeviceDetails();

                // Extract file:line:method from the fourth stack frame.
                String culprit;
                try {
                    // A trace shorter than four frames, or a null error, throws here and is
                    // caught, so culprit becomes an empty string instead of aborting the report;
                    // otherwise it reads like Foo.java:42:bar.
                    StackTraceElement caller = failure.error.getStackTrace()[3];
                    String fileName               = caller.getFileName();
                    int    lineNumber             = caller.getLineNumber();
                    String methodName             = caller.getMethodName();
                    culprit = fileName + ":" + lineNumber + ':' + methodName;
                } catch (Exception ignored) {
                    culprit = "";
                }

                // Unpack profile and device fields, substituting "unknown" for any nullable value.
                String release     = profile.release;
                String timestamp   = deviceInfo.getTimestamp();
                String deviceName  = deviceDetails.deviceDescr;
                String deviceModel = deviceDetails.board != null ? deviceDetails.board : "unknown";
                String arch        = deviceDetails.arch        != null ? deviceDetails.arch        : "unknown";
                String versionCode = String.valueOf(deviceDetails.osVersion);
                String appName     = deviceDetails.packageName       != null ? deviceDetails.packageName       : "unknown";
                String appId       = deviceDetails.appId  != null ? deviceDetails.appId  : "unknown";
                String appVersion  = deviceDetails.appVersion     != null ? deviceDetails.appVersion     : "unknown";
                String appBuild    = deviceDetails.buildNumber       != null ? deviceDetails.buildNumber       : "unknown";
                String stacktrace  = stackTraceToString(failure);
                String projectKey  = projectConfig.apiKey;
                String buildStr    = String.valueOf(profile.build);

                // Resolve userId, falling back to "unknown" on failure.
                String userId;
                // Only a Success carrying a non-null string is used; a Failure and a null value
                // both report the user as unknown.
                Result<String> userIdResult = identityProvider.getUserId();
                Result.Success<String> userIdSuccess = userIdResult instanceof Result.Success
                        ? (Result.Success<String>) userIdResult : null;
                userId = (!(userIdSuccess == null) && (userId = (String)userIdSuccess.value) != null)
                        ? userId : "unknown";

                // Build exception entry from the Failure subtype (simple class name + message).
                String failureType    = failure.getClass().getSimpleName();
                String failureMessage = failure.getMessage();
                List<ExceptionEntryValue> exceptionList =
                        CollectionsKt.listOf(new ExceptionEntryValue(failureType, failureMessage));

                // device context
                JSONObject sentryDevice = new JSONObject();
                sentryDevice.put("name",        deviceName);
                sentryDevice.put("model",       deviceModel);
                sentryDevice.put("manufacturer",deviceDetails.manufacturer);
                sentryDevice.put("arch",        arch);
                sentryDevice.put("orientation", deviceDetails.orientation);
                sentryDevice.put("simulator",   deviceDetails.simulator);

                // os context
                JSONObject sentryOs = new JSONObject();
                sentryOs.put("name",    "Android");
                sentryOs.put("version", versionCode);

                // app context
                JSONObject sentryApp = new JSONObject();
                sentryApp.put("app_name",       appName);
                sentryApp.put("app_identifier", appId);
                sentryApp.put("app_version",    appVersion);
                sentryApp.put("app_build",      appBuild);

                // parameters context (SDK mode flags, position, platform)
                boolean reportRelease = settings.settingsConstants;
                // These values come from the ReportSettings captured in the constructor; position
                // is sent as an ordinal number and platform as the name LoggerBuilder produces.
                int  reportPosition  = PlatformUtils.ordinal(settings.messageParams);
                String reportPlatform = LoggerBuilder.toPlatformName(settings.position);
                JSONObject sentryParams = new JSONObject();
                sentryParams.put("release",   reportRelease);
                sentryParams.put("reward",    settings.remoteParams);
                sentryParams.put("offerwall", settings.formats);
                sentryParams.put("position",  reportPosition);
                sentryParams.put("padding",   settings.pagePorts);
                sentryParams.put("container", settings.isLight);
                sentryParams.put("platform",  reportPlatform);

                // exception context
                JSONObject sentryExceptionCtx = new JSONObject();
                sentryExceptionCtx.put("stacktrace", stacktrace);

                // contexts object — assembled for the event payload
                JSONObject sentryContexts = new JSONObject();
                sentryContexts.put("device",     sentryDevice);
                sentryContexts.put("os",         sentryOs);
                sentryContexts.put("app",        sentryApp);
                sentryContexts.put("parameters", sentryParams);
                sentryContexts.put("exception",  sentryExceptionCtx);

                // tags
                JSONObject tags = new JSONObject();
                tags.put("api_key", projectKey);
                tags.put("build",   buildStr);
                tags.put("flavour", profile.flavour);

                // user
                JSONObject sentryUser = new JSONObject();
                sentryUser.put("id",          userId);
                // A fixed placeholder string is sent instead of a device address.
                sentryUser.put("ip_address",  "{{auto}}");

                // exception entries — serialised to JSON array
                JSONArray exceptionValues = new JSONArray();
                for (ExceptionEntryValue entry : exceptionList) {
                    String type  = entry.type;
                    JSONObject item = new JSONObject();
                    item.put("type",  type);
                    item.put("value", entry.message);
                    exceptionValues.put(item);
                }
                JSONObject exceptionTop = new JSONObject();
                exceptionTop.put("values", exceptionValues);

                // root event object
                JSONObject payload = new JSONObject();
                payload.put("culprit",     culprit);
                payload.put("message",     message);
                // The environment is fixed to production for every report.
                payload.put("environment", "production");
                payload.put("level",       level.label);
                payload.put("release",     release);
                payload.put("dist",        profile.dist);
                payload.put("timestamp",   timestamp);
                payload.put("contexts",    sentryContexts);
                payload.put("tags",        tags);
                payload.put("user",        sentryUser);
                payload.put("exception",   exceptionTop);

                // The event travels as one string, and any exception from sendReport reaches the
                // catch below.
                String payloadString = payload.toString();
                transport.sendReport(payloadString);
            }
        } catch (Throwable thrown) {
            // JSONException, which put declares as checked, leaves here unwrapped and undeclared,
            // as does any error from the collaborators.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no runtime check and the original throwable propagates
        // unchanged; the RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
