package offerwall;

import java.util.HashMap;
import java.util.Map;

import o5.PrivacyManager;

/** The client kind and the IAB US privacy string, when one is set. */
public final class BaseParamsProvider implements ParamsProvider {

    @Override
    public Map getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("client", "sdk");
        Object privacy = PrivacyManager.Cache.values.get("iab_us_privacy_string");
        if (privacy != null) {
            params.put("us_privacy", privacy.toString());
        }
        return params;
    }
}
