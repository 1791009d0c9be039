package app.telemetry;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import io.adjoe.sdk.SdkConfig;

/** The host app's package, name and version. */
public final class AppContext implements JsonSerializable {
    public final String identifier;
    public final String name;
    public final String version;

    public AppContext(@NonNull ContextSource source) {
        Context context = ((SdkConfig) source).context;
        this.identifier = context.getPackageName();
        this.name = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        String version = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(identifier, 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        this.version = version;
    }

    @Override
    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("app_identifier", identifier).put("app_name", name);
        if (version != null) {
            json.put("app_version", version);
        }
        return json;
    }
}
