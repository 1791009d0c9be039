package config;

import app.json.JsonArrayReader;
import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;
import data.EventType;

/**
 * The tracker's state as the server's init response sets it; every value has a default, so the
 * tracker works before any response came. The URLs are where each kind of payload is sent.
 */
public final class TrackerState {
    public final General general = new General();
    public final Privacy privacy = new Privacy();
    public final Networking networking = new Networking();
    public final Feature sessionTracking = new Feature();
    public final Feature pushNotifications = new Feature();
    public final Feature attribution = new Feature();
    public final Install install = new Install();
    public final Session session = new Session();
    public final Timing timing = new Timing();

    /** Reads a stored response; a missing value keeps its default. */
    public static TrackerState fromJson(JsonObjectReader json) {
        TrackerState state = new TrackerState();
        JsonObjectReader general = json.getNestedObject("general", true);
        state.general.appIdOverride = general.getString("app_id_override", null);
        JsonObjectReader privacy = json.getNestedObject("privacy", true);
        state.privacy.deniedDatapoints = strings(privacy.getArray("deny_datapoints"));
        state.privacy.deniedEventNames = strings(privacy.getArray("deny_event_names"));
        state.privacy.deniedIdentityLinks = strings(privacy.getArray("deny_identity_links"));
        state.privacy.allowedCustomIds = strings(privacy.getArray("allow_custom_ids"));
        state.privacy.allowAllCustomIds = privacy.getBoolean("allow_all_custom_ids", false);
        state.privacy.deniedPayloads = strings(privacy.getArray("deny_payloads"));
        state.privacy.allowedKeys = strings(privacy.getArray("allow_keys"));
        JsonObjectReader consent = privacy.getNestedObject("consent", true);
        state.privacy.consent.applies = consent.getBoolean("applies", false);
        state.privacy.consent.granted = consent.getBoolean("granted", false);
        JsonObjectReader networking = json.getNestedObject("networking", true);
        state.networking.timeoutSeconds = networking.getDouble("timeout", state.networking.timeoutSeconds);
        state.networking.urls.putAll(networking.getNestedObject("urls", true));
        state.sessionTracking.enabled = json.getBoolean("session_tracking", true);
        state.pushNotifications.enabled = json.getBoolean("push_notifications", true);
        state.attribution.enabled = json.getBoolean("attribution", true);
        JsonObjectReader install = json.getNestedObject("install", true);
        state.install.updatesEnabled = install.getBoolean("updates_enabled", true);
        state.install.resendEnabled = install.getBoolean("resend_enabled", false);
        state.session.id = json.getNestedObject("session", true).getString("id", null);
        state.timing.waitTime = json.getNestedObject("timing", true).getDouble("wait", state.timing.waitTime);
        return state;
    }

    private static String[] strings(JsonArrayReader array) {
        String[] strings = new String[array == null ? 0 : array.length()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = array.getString(i);
        }
        return strings;
    }

    public static final class General {
        public String appIdOverride;
    }

    public static final class Privacy {
        public String[] deniedDatapoints = new String[0];
        public String[] deniedEventNames = new String[0];
        public String[] deniedIdentityLinks = new String[0];
        public String[] allowedCustomIds = new String[0];
        public boolean allowAllCustomIds;
        public String[] deniedPayloads = new String[0];
        public String[] allowedKeys = new String[0];
        public final Consent consent = new Consent();
    }

    public static final class Consent {
        public boolean applies;
        public boolean granted;
    }

    public static final class Networking {
        public double timeoutSeconds = 30;
        public final JsonObjectWrapper urls = JsonObjectWrapper.createEmpty();

        Networking() {
            for (EventType type : EventType.values()) {
                urls.putString(type.action, EventType.DEFAULT_URL_BASE + type.action);
            }
        }
    }

    public static final class Feature {
        public boolean enabled = true;
    }

    public static final class Install {
        public boolean updatesEnabled = true;
        public boolean resendEnabled;
    }

    public static final class Session {
        public String id;
    }

    /** Seconds to wait after an install or an identity link before the next payload goes. */
    public static final class Timing {
        public double waitTime;
    }
}
