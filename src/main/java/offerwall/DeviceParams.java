package offerwall;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import sdk.FyberSdk;

/** The device's parameter groups of the offer-wall URL. */
public final class DeviceParams {

    private DeviceParams() {
    }

    public static final class PlatformProvider implements ParamsProvider {
        @Override
        public Map getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("os_name", "android");
            params.put("os_version", Build.VERSION.RELEASE);
            return params;
        }
    }

    public static final class LocaleProvider implements ParamsProvider {
        @Override
        public Map getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("language", Locale.getDefault().toString());
            return params;
        }
    }

    public static final class DeviceInfoProvider implements ParamsProvider {
        @Override
        public Map getParams() {
            Map<String, String> params = new HashMap<>();
            params.put("manufacturer", Build.MANUFACTURER);
            params.put("phone_version", Build.MODEL);
            Context context = FyberSdk.getInstance().context;
            if (context != null) {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                params.put("screen_width", String.valueOf(metrics.widthPixels));
                params.put("screen_height", String.valueOf(metrics.heightPixels));
                params.put("screen_density_x", String.valueOf(metrics.xdpi));
            }
            return params;
        }
    }

    /** The network's country, which needs no location permission. */
    public static final class LocationProvider implements ParamsProvider {
        @Override
        public Map getParams() {
            Map<String, String> params = new HashMap<>();
            Context context = FyberSdk.getInstance().context;
            if (context != null) {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephony != null && !telephony.getNetworkCountryIso().isEmpty()) {
                    params.put("carrier_country", telephony.getNetworkCountryIso());
                }
            }
            return params;
        }
    }

    public static final class ConnectivityProvider implements ParamsProvider {
        @Override
        public Map getParams() {
            Map<String, String> params = new HashMap<>();
            Context context = FyberSdk.getInstance().context;
            if (context != null) {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
                params.put("network_connection_type", network == null || !network.isConnected() ? "none"
                        : network.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "cellular");
            }
            return params;
        }
    }
}
