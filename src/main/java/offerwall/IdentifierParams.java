package offerwall;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.HashMap;
import java.util.Map;

import sdk.FyberSdk;

/** The advertising id and its limit-ad-tracking flag, read off the main thread once. */
public final class IdentifierParams {

    private IdentifierParams() {
    }

    public static final class Provider implements ParamsProvider {

        private Map<String, String> params;

        @Override
        public synchronized Map getParams() {
            if (params != null) {
                return params;
            }
            Context context = FyberSdk.getInstance().context;
            if (context == null || Looper.myLooper() == Looper.getMainLooper()) {
                return new HashMap<>();
            }
            params = new HashMap<>();
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                params.put("google_ad_id", info.getId());
                params.put("google_ad_id_limited_tracking_enabled", String.valueOf(info.isLimitAdTrackingEnabled()));
            } catch (Exception ignored) {
                // no Play services on this device: the wall is opened without the id
            }
            return params;
        }
    }
}
