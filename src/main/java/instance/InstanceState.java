package instance;

import java.util.ArrayList;
import java.util.List;

import data.EventType;

/** The running tracker instance: its default and override ids and the kinds of payload it has queued. */
public final class InstanceState {
    public final String defaultId;
    public String overrideId;
    public boolean overrideEnabled;
    private final List<EventType> queued = new ArrayList<>();

    public InstanceState(String defaultId) {
        this.defaultId = defaultId;
    }

    public synchronized List<EventType> eventTypeQueue() {
        return queued;
    }
}
