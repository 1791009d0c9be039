package payload;

import java.util.ArrayList;
import java.util.List;

import app.json.JsonArrayReader;
import app.json.JsonObjectReader;
import app.json.JsonObjectWrapper;
import attribution.AttributionRecord;
import data.ConsentRecord;
import data.EventType;
import engagement.EngagementRecord;
import push.TokenRecord;

/**
 * One payload of the tracker: its action, the instance's and the device's fields, the data points
 * and the privacy lists that the server's state gives. toJson writes what is sent.
 */
public final class Payload implements PayloadApi {
    public final EventType type;
    public final InstanceFields instance = new InstanceFields();
    public final DeviceFields device = new DeviceFields();
    public List<String> deniedDatapoints = new ArrayList<>();
    public List<String> deniedEventNames = new ArrayList<>();
    public List<EventType> disabledEventTypes = new ArrayList<>();
    public List<String> deniedIdentityLinks = new ArrayList<>();
    public List<String> allowedCustomIds = new ArrayList<>();
    public boolean allowAllCustomIds;
    public List<String> deniedPayloads = new ArrayList<>();
    public JsonObjectReader data = JsonObjectWrapper.createEmpty();
    public JsonObjectReader metadata = JsonObjectWrapper.createEmpty();
    public boolean consentApplies;
    public ConsentRecord consent;
    public JsonObjectReader sessionInfo;

    public Payload(EventType type) {
        this.type = type;
    }

    public InstanceFields getInstanceFields() {
        return instance;
    }

    public DeviceFields getDeviceFields() {
        return device;
    }

    public void setDeniedDatapoints(List<String> list) {
        deniedDatapoints = list;
    }

    public void setDeniedEventNames(List<String> list) {
        deniedEventNames = list;
    }

    public void setDisabledEventTypes(List<EventType> list) {
        disabledEventTypes = list;
    }

    public void setDeniedIdentityLinks(List<String> list) {
        deniedIdentityLinks = list;
    }

    public void setAllowedCustomIds(List<String> list, boolean allowAll) {
        allowedCustomIds = list;
        allowAllCustomIds = allowAll;
    }

    public void setDeniedPayloads(List<String> list) {
        deniedPayloads = list;
    }

    public void setData(JsonObjectReader data) {
        this.data = data;
    }

    public void setMetadata(JsonObjectReader metadata) {
        this.metadata = metadata;
    }

    public void setConsentApplies(boolean applies) {
        consentApplies = applies;
    }

    public void setConsent(ConsentRecord consent) {
        this.consent = consent;
    }

    public void setSessionInfo(JsonObjectReader sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    /**
     * The payload to send, or null when the server's privacy state denies it: its type is disabled
     * or listed among the denied payloads. Denied data points and identity links are left out; a
     * custom id goes only when custom ids are allowed.
     */
    @Override
    public JsonObjectReader toJson() {
        if (disabledEventTypes.contains(type) || deniedPayloads.contains(type.action)) {
            return null;
        }
        JsonObjectWrapper sentData = JsonObjectWrapper.createEmpty();
        sentData.putAll(data);
        for (String key : deniedDatapoints) {
            sentData.remove(key);
        }
        JsonObjectWrapper links = JsonObjectWrapper.createEmpty();
        if (instance.identityLinks != null) {
            links.putAll(instance.identityLinks);
        }
        for (String key : deniedIdentityLinks) {
            links.remove(key);
        }
        JsonObjectWrapper json = JsonObjectWrapper.createEmpty();
        json.putString("action", type.action);
        json.putString("device_id", instance.deviceId);
        if (instance.customId != null && (allowAllCustomIds || allowedCustomIds.contains(instance.customId))) {
            json.putString("custom_id", instance.customId);
        }
        putIfSet(json, "app_id", instance.appIdOverride);
        putIfSet(json, "session_id", instance.sessionId);
        json.putInt(instance.installCount, "install_count");
        putIfSet(json, "app_version", instance.appVersion);
        putIfSet(json, "os_version", instance.osVersion);
        putIfSet(json, "sdk_version", instance.installVersion);
        if (links.length() > 0) {
            json.putObject(links, "identity_link");
        }
        if (instance.pushTokens != null) {
            json.putArray("push_tokens", instance.pushTokens);
        }
        json.putObject(sentData, "data");
        json.putObject(metadata, "metadata");
        json.putBoolean("device_limit_tracking", device.deviceLimitAdTracking);
        json.putBoolean("app_limit_tracking", device.appLimitAdTracking);
        if (device.referrer != null) {
            json.putObject(device.referrer, "referrer");
        }
        if (consentApplies && consent != null) {
            json.putObject(consent.toJson(), "consent");
        }
        if (sessionInfo != null) {
            json.putObject(sessionInfo, "session");
        }
        return json;
    }

    private static void putIfSet(JsonObjectWrapper json, String key, String value) {
        if (value != null) {
            json.putString(key, value);
        }
    }

    /** The fields of the tracker instance. */
    public static final class InstanceFields {
        public String customId;
        public String deviceId;
        public String appIdOverride;
        public int installCount;
        public JsonObjectReader identityLinks;
        public JsonArrayReader pushTokens;
        public String appVersion;
        public String osVersion;
        public String installVersion;
        public String sessionId;

        public void setCustomId(String id) {
            customId = id;
        }

        public void setDeviceId(String id) {
            deviceId = id;
        }

        public void setAppIdOverride(String id) {
            appIdOverride = id;
        }

        public void setInstallCount(int count) {
            installCount = count;
        }

        public void setIdentityLinks(JsonObjectReader links) {
            identityLinks = links;
        }

        public void setPushTokens(JsonArrayReader tokens) {
            pushTokens = tokens;
        }

        public void setAppVersion(String version) {
            appVersion = version;
        }

        public void setOsVersion(String version) {
            osVersion = version;
        }

        public void setInstallVersion(String version) {
            installVersion = version;
        }

        public void setSessionId(String id) {
            sessionId = id;
        }
    }

    /** The fields of the device: its records, its referrer and whether it limits ad tracking. */
    public static final class DeviceFields {
        public AttributionRecord attributionRecord;
        public EngagementRecord engagementRecord;
        public TokenRecord tokenRecord;
        public JsonObjectReader referrer;
        public boolean appLimitAdTracking;
        public boolean deviceLimitAdTracking;

        public void setAttributionRecord(AttributionRecord record) {
            attributionRecord = record;
        }

        public void setEngagementRecord(EngagementRecord record) {
            engagementRecord = record;
        }

        public void setTokenRecord(TokenRecord record) {
            tokenRecord = record;
        }

        public void setReferrer(JsonObjectReader referrer) {
            this.referrer = referrer;
        }

        public void setAppLimitAdTracking(boolean limit) {
            appLimitAdTracking = limit;
        }

        public boolean isDeviceLimitAdTracking() {
            return deviceLimitAdTracking;
        }
    }
}
