package survey.api;

/**
 * Supplies app and device details used to build requests.
 */
public interface AppInfo {
    String getApiKey();
    String getSessionId();
    int getVersionCode();
    String getLocale();
    DeviceDetails getDeviceDetails();
}
