/*
 * Collects the device, operating-system and application context of one ContextSource and
 * serializes them as the nested objects of a JSON "contexts" block; Event builds one per event and
 * embeds its toJson output.
 */
package app.telemetry;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class Contexts implements JsonSerializable {
    public final DeviceInfo device;
    public final OsInfo os;
    public final AppContext app;

    /**
     * Each part reads the source once, here, so later changes to the source are not reflected in
     * this object.
     */
    public Contexts(ContextSource source) {
        this.device = new DeviceInfo(source);
        this.os = new OsInfo(source);
        this.app = new AppContext(source);
    }

    @Override
    public final @NonNull JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (this.device != null) {
            jsonObject.put("device", this.device.toJson());
        }

        if (this.os != null) {
            jsonObject.put("os", this.os.toJson());
        }

        if (this.app != null) {
            jsonObject.put("app", this.app.toJson());
        }

        return jsonObject;
    }
}
