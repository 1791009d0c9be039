package tracker;

import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;
import config.TrackerState;
import preferences.PreferenceStore;

/** The server's state for the tracker (its last init response) and whether a session is active. */
public final class SessionManager extends BaseComponent {
    public final long startMillis;
    private TrackerState state;
    private boolean active;

    public SessionManager(PreferenceStore store, long startMillis) {
        super(store);
        this.startMillis = startMillis;
    }

    @Override
    public synchronized void refresh() {
        state = TrackerState.fromJson(prefs().getObject("init.response", true));
        active = Boolean.TRUE.equals(prefs().getBoolean("session.active", false));
    }

    public synchronized boolean isReady() {
        return state != null;
    }

    public synchronized TrackerState getState() {
        return state;
    }

    /** The server's last init response, as the tracker's state. */
    public synchronized TrackerState getResponse() {
        return state;
    }

    public synchronized boolean hasActiveSession() {
        return active && state.sessionTracking.enabled;
    }

    public synchronized JsonObjectReader getSessionInfo() {
        JsonObjectWrapper info = JsonObjectWrapper.createEmpty();
        info.putBoolean("active", hasActiveSession());
        info.putLong(startMillis, "start_time");
        return info;
    }
}
