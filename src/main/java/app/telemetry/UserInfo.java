/*
 * Builds the user section of an event from two stored settings, each defaulting to "unknown", plus
 * any extra entries.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import io.adjoe.sdk.SdkContext;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserInfo implements JsonSerializable {
    public final String id;
    public final String username;
    public final HashMap extras = new HashMap();

    public UserInfo(ContextSource context) {
        SdkContext sdkContext = (SdkContext) context;
        // A missing setting yields "unknown" rather than null.
        this.id = sdkContext.settings.getString("f", "unknown");
        this.username = sdkContext.settings.getString("c", "unknown");
    }

    @Override
    @NonNull
    public final JSONObject toJson() throws JSONException {
        JSONObject jsonObject = (new JSONObject())
            .put("id", this.id)
            .put("username", this.username);

        Set<Map.Entry> entries = this.extras.entrySet();
        // Extras are written after id and username, so an extras key of "id" or "username"
        // replaces those values. Each key must be a String, or the cast throws.
        for (final Map.Entry entry : entries) {
            jsonObject.put((String) entry.getKey(), entry.getValue());
        }

        return jsonObject;
    }
}
