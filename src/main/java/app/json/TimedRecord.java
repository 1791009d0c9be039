package app.json;

/**
 * A record the tracker received, with the time it came; stored as {"time": millis, "data": {...}}.
 * AttributionRecord, EngagementRecord and TokenRecord are its kinds.
 */
public abstract class TimedRecord {
    public final long timestampMillis;
    public final JsonObjectReader data;

    protected TimedRecord(long timestampMillis, JsonObjectReader data) {
        this.timestampMillis = timestampMillis;
        this.data = data;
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
