package offerwall;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

import sdk.FyberSdk;

/** The app's package and version. */
public final class AppParamsProvider implements ParamsProvider {

    @Override
    public Map getParams() {
        Map<String, String> params = new HashMap<>();
        Context context = FyberSdk.getInstance().context;
        if (context != null) {
            params.put("app_bundle_name", context.getPackageName());
            try {
                params.put("app_version", context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return params;
    }
}
