package attribution;

import app.json.JsonObjectReader;
import app.json.TimedRecord;

/** The last attribution result the tracker received, with the time it came. */
public final class AttributionRecord extends TimedRecord {
    public AttributionRecord(long timestampMillis, JsonObjectReader data) {
        super(timestampMillis, data);
    }

    public static AttributionRecord fromJson(JsonObjectReader json) {
        return json == null ? null : new AttributionRecord(json.getLong("time", 0L), json.getNestedObject("data", true));
    }
}
