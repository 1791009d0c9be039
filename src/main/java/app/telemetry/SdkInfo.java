/*
 * Describes the reporting library itself as a fixed JSON object with a constant name and version.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkInfo implements JsonSerializable {
    @Override
    @NonNull
    public final JSONObject toJson() throws JSONException {
        return new JSONObject()
            .put("name", "example.java.android")
            .put("version", "1.0.0");
    }
}
