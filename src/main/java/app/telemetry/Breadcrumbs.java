package app.telemetry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;

/** The log events recorded before a report, written under "values" in the order they came. */
public final class Breadcrumbs implements JsonSerializable {
    public final ArrayList<Object> items;

    public Breadcrumbs(@NonNull Collection<?> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("values", JsonUtils.toJsonArray(items));
    }
}
