package tracker;

import app.json.JsonObjectReader;
import preferences.PreferenceStore;

/** The device details collected by an earlier run. */
public final class DeviceInfoStore extends BaseComponent {
    public JsonObjectReader deviceInfo;

    public DeviceInfoStore(PreferenceStore store) {
        super(store);
    }

    @Override
    public synchronized void refresh() {
        deviceInfo = prefs().getObject("device.info", true);
    }
}
