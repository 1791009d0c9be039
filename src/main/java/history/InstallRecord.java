package history;

import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;

/** What the tracker knows of the install that it sent: nothing until the server answers. */
public final class InstallRecord {
    public final JsonObjectReader response;

    public InstallRecord() {
        this(JsonObjectWrapper.createEmpty());
    }

    public InstallRecord(JsonObjectReader response) {
        this.response = response;
    }

    public JsonObjectReader toJson() {
        return response;
    }
}
