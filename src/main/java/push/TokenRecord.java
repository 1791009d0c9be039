package push;

import app.json.JsonObjectReader;
import app.json.TimedRecord;

/** The last push token registration the tracker received, with the time it came. */
public final class TokenRecord extends TimedRecord {
    public TokenRecord(long timestampMillis, JsonObjectReader data) {
        super(timestampMillis, data);
    }

    public static TokenRecord fromJson(JsonObjectReader json) {
        return json == null ? null : new TokenRecord(json.getLong("time", 0L), json.getNestedObject("data", true));
    }
}
