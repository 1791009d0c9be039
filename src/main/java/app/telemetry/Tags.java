package app.telemetry;

import java.util.HashMap;

/** The tags that a logger adds to each of its reports. */
public final class Tags {
    private final HashMap<String, String> values = new HashMap<>();

    public Tags() {
    }

    public Tags(Tags tags) {
        addAll(tags);
    }

    public void addAll(Tags tags) {
        if (tags != null) {
            values.putAll(tags.values);
        }
    }

    public HashMap<String, String> toMap() {
        return new HashMap<>(values);
    }
}
