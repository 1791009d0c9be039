package tracker;

import preferences.PreferenceStore;

/**
 * The consent state and when it last changed: 0 not asked yet, 1 the data was forgotten, 2 pending,
 * 3 answered.
 */
public final class SessionClock extends BaseComponent {
    public final long startMillis;
    private int state;
    private long updatedTimeMillis;

    public SessionClock(PreferenceStore store, long startMillis) {
        super(store);
        this.startMillis = startMillis;
    }

    @Override
    public synchronized void refresh() {
        state = prefs().getInt(0, "privacy.consent_state");
        updatedTimeMillis = prefs().getLong("privacy.consent_state_time", startMillis);
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized long getUpdatedTimeMillis() {
        return updatedTimeMillis;
    }
}
