package engagement;

import app.json.JsonObjectReader;
import app.json.TimedRecord;

/** The last engagement (push message) postback the tracker received, with the time it came. */
public final class EngagementRecord extends TimedRecord {
    public EngagementRecord(long timestampMillis, JsonObjectReader data) {
        super(timestampMillis, data);
    }

    public static EngagementRecord fromJson(JsonObjectReader json) {
        return json == null ? null : new EngagementRecord(json.getLong("time", 0L), json.getNestedObject("data", true));
    }
}
