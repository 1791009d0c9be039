/*
 * Two-mode mapper chosen by kind at construction. Kind 0 reads the user id and the opt-out flag
 * from a SettingsStore and pairs them into UserSettings. Any other kind wraps AppInfo's device
 * details in a Success. The mapped input is ignored but must be null, because it is cast to Void.
 */
package survey.api;

import a9.AdErrorReporter;

public final class SurveyStorage extends AdErrorReporter {

    public final int kind;
    public final Object arg;

    public SurveyStorage(Object arg, int kind) {
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public final Result map(Object nothing) {
        Result result;
        switch (kind) {
            case 0: {
                Void _null = (Void) nothing;
                SettingsStore store = (SettingsStore) arg;
                Result<String> userId = store.getUserId();
                // The id is read first; if reading it fails, the opt-out flag is never queried and
                // that Failure is returned.
                if (userId instanceof Result.Success) {
                    String id = (String) ((Result.Success) userId).value;
                    Result optedOut = store.isOptedOut();
                    if (optedOut instanceof Result.Success) {
                        result = new Result.Success<>(
                                new UserSettings(
                                        id,
                                        ((Boolean) ((Result.Success) optedOut).value).booleanValue()
                                )
                        );
                    } else {
                        result = (Result.Failure) optedOut;
                    }
                } else {
                    result = (Result.Failure) userId;
                }
                break;
            }
            default: {
                Void _null = (Void) nothing;
                AppInfo appInfo = (AppInfo) arg;
                DeviceDetails details = appInfo.getDeviceDetails();
                result = new Result.Success<>(details);
                break;
            }
        }
        return result;
    }
}
