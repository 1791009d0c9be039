/*
 * Collects Android OS details (release, build ID, kernel version and rooted flag) and writes them
 * to JSON, leaving out any field that is empty or null.
 */
package app.telemetry;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.adjoe.sdk.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class OsInfo implements JsonSerializable {
    @Nullable public final String release = Build.VERSION.RELEASE;
    @Nullable public final String buildId = Build.ID;
    @Nullable public final String kernelVersion;
    @Nullable public final Boolean rooted;

    public OsInfo(@NonNull ContextSource context) {
        String version = null;
        try {
            // Reading a system property can throw SecurityException, and the catch below keeps
            // construction from failing.
            version = System.getProperty("os.version");
        } catch (Exception e) {
            // kernel version stays null
        }
        kernelVersion = version;
        // The context must be an SdkContext, or this cast throws ClassCastException.
        rooted = ((SdkContext) context).rooted;
    }

    @Override
    @NonNull
    public final JSONObject toJson() throws JSONException {
        JSONObject osObject = new JSONObject();

        // The literal is never empty, so "name" is always written.
        if (!JsonUtils.isEmpty("Android")) {
            osObject.put("name", "Android");
        }

        if (!JsonUtils.isEmpty(release)) {
            osObject.put("version", release);
        }

        if (!JsonUtils.isEmpty(buildId)) {
            osObject.put("build", buildId);
        }

        if (!JsonUtils.isEmpty(kernelVersion)) {
            osObject.put("kernel_version", kernelVersion);
        }

        if (rooted != null) {
            osObject.put("rooted", rooted.booleanValue());
        }
        return osObject;
    }
}
