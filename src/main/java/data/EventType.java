package data;

import app.json.JsonObjectReader;

/** The kinds of payload the tracker sends, each to its own URL. */
public enum EventType {
    Install("install"),
    Update("update"),
    IdentityLink("identityLink"),
    Event("event"),
    SessionBegin("session_begin"),
    SessionEnd("session_end"),
    PushTokenAdd("push_token_add"),
    PushTokenRemove("push_token_remove"),
    GetAttribution("get_attribution");

    /** Where payloads go until the server's state names other URLs; the host is resolved by the machine's settings. */
    public static final String DEFAULT_URL_BASE = "https://tracker.example/track/";

    public final String action;
    public volatile String url;

    EventType(String action) {
        this.action = action;
        this.url = DEFAULT_URL_BASE + action;
    }

    /** Takes each type's URL from the state's URL list, by action; a type it does not list keeps its URL. */
    public static void setUrls(JsonObjectReader urls) {
        for (EventType type : values()) {
            type.url = urls.getString(type.action, type.url);
        }
    }

    public static EventType fromAction(String action) {
        for (EventType type : values()) {
            if (type.action.equals(action)) {
                return type;
            }
        }
        return null;
    }
}
