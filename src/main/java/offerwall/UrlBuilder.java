/*
 * Assembles a query URL from a base URL, the SDK credentials and parameter providers that are
 * shared through a static registry keyed by small integers. Handlers set its flags, request id and
 * extra params first. buildUrl() then merges everything into one map, in which later puts override
 * earlier keys, and appends each entry as a query parameter. When signing is on and a token
 * exists, a signature over the sorted params plus the token is appended last.
 */
package offerwall;

import util.StringUtils;

import android.net.Uri;
import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import logging.Logger;

public final class UrlBuilder {

    /**
     * Shared by every builder, so provider state such as the session id stays the same across the
     * URLs built by one process.
     */
    public static final SparseArray<ParamsProvider> PROVIDERS = new SparseArray<>(10);

    static {
        PROVIDERS.put(6, new BaseParamsProvider());
        PROVIDERS.put(3, new DeviceParams.DeviceInfoProvider());
        PROVIDERS.put(4, new DeviceParams.LocationProvider());
        PROVIDERS.put(5, new DeviceParams.ConnectivityProvider());
        PROVIDERS.put(2, new DeviceParams.LocaleProvider());
        PROVIDERS.put(1, new DeviceParams.PlatformProvider());
        PROVIDERS.put(9, new IdentifierParams.Provider());
        PROVIDERS.put(0, new AppParamsProvider());
        PROVIDERS.put(8, new SessionParams(0));
        PROVIDERS.put(7, new SessionParams(1));
    }

    public HashMap extraParams;
    public boolean sendDeviceInfo = false;
    public boolean sendLocationInfo = false;
    public boolean sendUserId = true;

    public String requestId;

    public final String baseUrl;
    public final SdkState credentials;
    public boolean signRequest = false;

    public UrlBuilder(String baseUrl, SdkState credentials) {
        this.baseUrl = baseUrl;
        this.credentials = credentials;
    }

    /**
     * A key with no registered provider is skipped without error.
     */
    public static void putProviderParams(HashMap params, int provider) {
        ParamsProvider provider1 = (ParamsProvider) PROVIDERS.get(provider);
        if (provider1 != null) {
            params.putAll(provider1.getParams());
        }
    }

    public String buildUrl() {
        HashMap<String, String> params = new HashMap<>();
        // Base params go in first, so extra params and everything added later can override them.
        putProviderParams(params, 6);
        if (!(extraParams == null || extraParams.isEmpty())) {
            params.putAll(extraParams);
        }
        // Put after the extra params, so appid and uid win over extra params with the same keys.
        params.put("appid", credentials.appId);
        if (sendUserId) {
            params.put("uid", credentials.userId);
        }
        putProviderParams(params, 0);
        putProviderParams(params, 2);
        putProviderParams(params, 1);
        putProviderParams(params, 8);
        putProviderParams(params, 7);
        putProviderParams(params, 9);
        // Device and location params are added only when a handler has turned on the matching
        // flag.
        if (sendDeviceInfo) {
            putProviderParams(params, 3);
        }
        if (sendLocationInfo) {
            putProviderParams(params, 4);
        }
        putProviderParams(params, 5);
        // Added after all providers, so request_id overrides any provider value under that key.
        if (StringUtils.isNotEmpty(this.requestId)) {
            params.put("request_id", this.requestId);
        }
        Uri.Builder uriBuilder = Uri.parse(this.baseUrl).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            // Null values become empty query values instead of being dropped.
            String value = entry.getValue() != null ? (String) entry.getValue() : "";
            uriBuilder.appendQueryParameter(key, value);
        }
        if (signRequest) {
            String securityToken = credentials.securityToken;
            if (StringUtils.isNotEmpty(securityToken)) {
                String parameters = "";
                // A TreeSet sorts the keys, so the signed string does not depend on HashMap order.
                // For example, {b=2, a=1} gives "a=1&b=2&". Raw values are used, not their
                // URL-encoded forms.
                for (String key2 : new TreeSet<>(params.keySet())) {
                    String value2 = (String) params.get(key2);
                    StringBuilder sb = androidx.fragment.app.v_2.k(parameters);
                    Object[] objArr = new Object[2];
                    objArr[0] = key2;
                    if (value2 == null) {
                        value2 = "";
                    }
                    objArr[1] = value2;
                    parameters = sb.append(String.format("%s=%s&", objArr)).toString();
                }
                // The token is concatenated after the final ampersand, and the whole string goes
                // to the encoding helper. The signature param itself is never part of the signed
                // string.
                String signatureEncoded = androidx.activity.o_2.e(parameters + securityToken);
                uriBuilder.appendQueryParameter("signature", signatureEncoded);
            } else {
                // Without a token the URL is still returned, unsigned, and only a warning is
                // logged.
                Logger.warn("UrlBuilder", "It was impossible to add the signature, the SecretKey has not been provided");
            }
        }
        return uriBuilder.build().toString();
    }

}
