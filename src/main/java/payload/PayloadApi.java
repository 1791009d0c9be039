package payload;

import app.json.JsonObjectReader;

/** A payload as it is queued and sent. */
public interface PayloadApi {
    JsonObjectReader toJson();
}
