/*
 * Read-only access to app, session, locale and device details.
 */
package survey.api;

public interface AppInfo {
    String getTimestamp();
    String getSessionId();
    int getVersionCode();
    String getLocale();
    DeviceDetails getDeviceDetails();
}
