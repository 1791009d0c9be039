package tracker;

import app.json.JsonArrayReader;
import preferences.PreferenceStore;

/** The push tokens the app registered. */
public final class PushTokenStore extends BaseComponent {
    private JsonArrayReader tokens;

    public PushTokenStore(PreferenceStore store) {
        super(store);
    }

    @Override
    public synchronized void refresh() {
        tokens = util.JsonValueUtils.asJsonArray(prefs().getString("push.tokens", "[]"));
    }

    public synchronized JsonArrayReader getTokens() {
        return tokens;
    }
}
