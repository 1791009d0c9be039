/*
 * Wraps one ready-formatted string so that it serializes as a JSON object with a single
 * "formatted" key, for example {"formatted":"x"}.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormattedMessage implements JsonSerializable {
    @NonNull
    public final String formatted;

    public FormattedMessage(@NonNull String formatted) {
        this.formatted = formatted;
    }

    @Override
    @NonNull
    public final JSONObject toJson() throws JSONException {
        return new JSONObject()
            .put("formatted", formatted);
    }
}
