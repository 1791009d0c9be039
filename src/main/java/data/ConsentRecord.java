package data;

import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;

/** The user's consent as a payload carries it: granted or not, its state and when it changed. */
public final class ConsentRecord {
    public final boolean granted;
    public final int state;
    public final long updatedMillis;

    public ConsentRecord(boolean granted, int state, long updatedMillis) {
        this.granted = granted;
        this.state = state;
        this.updatedMillis = updatedMillis;
    }

    public JsonObjectReader toJson() {
        JsonObjectWrapper json = JsonObjectWrapper.createEmpty();
        json.putBoolean("granted", granted);
        json.putInt(state, "state");
        json.putLong(updatedMillis, "updated_time");
        return json;
    }
}
