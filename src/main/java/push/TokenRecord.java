package push;

import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;

/** The last push token registration the tracker received, with the time it came. */
public final class TokenRecord {
    public final long timestampMillis;
    public final JsonObjectReader data;

    public TokenRecord(long timestampMillis, JsonObjectReader data) {
        this.timestampMillis = timestampMillis;
        this.data = data;
    }

    public static TokenRecord fromJson(JsonObjectReader json) {
        return json == null ? null : new TokenRecord(json.getLong("time", 0L), json.getNestedObject("data", true));
    }

    public JsonObjectReader toJson() {
        JsonObjectWrapper json = JsonObjectWrapper.createEmpty();
        json.putLong(timestampMillis, "time");
        json.putObject(data, "data");
        return json;
    }

    public long getTimestampMillis() {
        return timestampMillis;
    }

    /** A record counts once it has a time and some data. */
    public boolean isValid() {
        return timestampMillis > 0 && data.length() > 0;
    }
}
