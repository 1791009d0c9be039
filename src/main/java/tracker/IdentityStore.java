package tracker;

import java.util.UUID;

import app.json.JsonObjectReader;
import preferences.PreferenceStore;

/** The device id (made once and kept), the custom id, the identity links and whether this is the first start. */
public final class IdentityStore extends BaseComponent {
    public final long startMillis;
    private String deviceId;
    private String customId;
    private JsonObjectReader identityLinks;
    private boolean firstStart;

    public IdentityStore(PreferenceStore store, long startMillis) {
        super(store);
        this.startMillis = startMillis;
    }

    @Override
    public synchronized void refresh() {
        firstStart = prefs().getLong("main.first_start_time_millis", null) == null;
        if (firstStart) {
            prefs().putLong(startMillis, "main.first_start_time_millis");
        }
        deviceId = prefs().getString("main.device_id", null);
        if (deviceId == null) {
            setDeviceId(UUID.randomUUID().toString().replace("-", ""));
        }
        customId = prefs().getString("main.custom_id", null);
        identityLinks = prefs().getObject("identity_link.all", true);
    }

    public synchronized boolean isFirstStart() {
        return firstStart;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }

    public synchronized void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        prefs().putString("main.device_id", deviceId);
    }

    public synchronized String getCustomId() {
        return customId;
    }

    public synchronized JsonObjectReader getIdentityLinks() {
        return identityLinks;
    }
}
