package tracker;

import app.json.JsonObjectReader;
import attribution.AttributionRecord;
import engagement.EngagementRecord;
import history.InstallRecord;
import preferences.PreferenceStore;
import push.TokenRecord;

/** What the tracker knows of the install: whether and when it was sent, what went, and the records that came back. */
public final class InstallStore extends BaseComponent {
    public boolean sent;
    private boolean loaded;
    private long sentTimeMillis;
    private boolean sentLocally;
    private JsonObjectReader sentPayload;
    private int installCount;
    private String appVersion;
    private String osVersion;
    private String installVersion;
    private JsonObjectReader referrer;
    private boolean appLimitAdTracking;
    private AttributionRecord attributionRecord;
    private EngagementRecord engagementRecord;
    private TokenRecord tokenRecord;
    private InstallRecord installRecord;
    private JsonObjectReader installData;
    private boolean installDataSent;

    public InstallStore(PreferenceStore store) {
        super(store);
    }

    @Override
    public synchronized void refresh() {
        PreferenceStore prefs = prefs();
        sentTimeMillis = prefs.getLong("install.sent_time", 0L);
        sentLocally = Boolean.TRUE.equals(prefs.getBoolean("install.sent_locally", false));
        sent = sentTimeMillis > 0 || sentLocally;
        sentPayload = prefs.getObject("install.sent_payload", false);
        installCount = prefs.getInt(0, "install.count");
        appVersion = prefs.getString("install.app_version", null);
        osVersion = prefs.getString("install.os_version", null);
        installVersion = prefs.getString("install.sdk_version", null);
        referrer = prefs.getObject("install.referrer", false);
        appLimitAdTracking = Boolean.TRUE.equals(prefs.getBoolean("install.app_limit_tracking", false));
        attributionRecord = AttributionRecord.fromJson(prefs.getObject("attribution.record", false));
        engagementRecord = EngagementRecord.fromJson(prefs.getObject("engagement.record", false));
        tokenRecord = TokenRecord.fromJson(prefs.getObject("push.token_record", false));
        JsonObjectReader record = prefs.getObject("install.record", false);
        installRecord = record == null ? new InstallRecord() : new InstallRecord(record);
        installData = prefs.getObject("install.data", true);
        installDataSent = Boolean.TRUE.equals(prefs.getBoolean("install.data_sent", false));
        loaded = true;
    }

    private void putObject(String key, JsonObjectReader value) {
        if (value == null) {
            prefs().remove(key);
        } else {
            prefs().putObject(value, key);
        }
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }

    public synchronized long getLastSentTime() {
        return sentTimeMillis;
    }

    public synchronized void setSentTimeMillis(long millis) {
        sentTimeMillis = millis;
        sent = sentTimeMillis > 0 || sentLocally;
        prefs().putLong(millis, "install.sent_time");
    }

    public synchronized void setSentLocally(boolean locally) {
        sentLocally = locally;
        sent = sentTimeMillis > 0 || sentLocally;
        prefs().putBoolean("install.sent_locally", locally);
    }

    public synchronized void setSentPayload(JsonObjectReader payload) {
        sentPayload = payload;
        putObject("install.sent_payload", payload);
    }

    public synchronized int getInstallCount() {
        return installCount;
    }

    public synchronized String getAppVersion() {
        return appVersion;
    }

    public synchronized String getOsVersion() {
        return osVersion;
    }

    public synchronized String getInstallVersion() {
        return installVersion;
    }

    public synchronized JsonObjectReader getReferrer() {
        return referrer;
    }

    public synchronized boolean isAppLimitAdTracking() {
        return appLimitAdTracking;
    }

    public synchronized AttributionRecord getAttributionRecord() {
        return attributionRecord;
    }

    public synchronized void setAttributionRecord(AttributionRecord record) {
        attributionRecord = record;
        putObject("attribution.record", record == null ? null : record.toJson());
    }

    public synchronized EngagementRecord getEngagementRecord() {
        return engagementRecord;
    }

    public synchronized void setEngagementRecord(EngagementRecord record) {
        engagementRecord = record;
        putObject("engagement.record", record == null ? null : record.toJson());
    }

    public synchronized TokenRecord getTokenRecord() {
        return tokenRecord;
    }

    public synchronized void setTokenRecord(TokenRecord record) {
        tokenRecord = record;
        putObject("push.token_record", record == null ? null : record.toJson());
    }

    public synchronized void setInstallRecord(InstallRecord record) {
        installRecord = record;
        putObject("install.record", record.toJson());
    }

    public synchronized void setInstallData(JsonObjectReader data) {
        installData = data;
        putObject("install.data", data);
    }

    public synchronized void setInstallDataSent(boolean dataSent) {
        installDataSent = dataSent;
        prefs().putBoolean("install.data_sent", dataSent);
    }
}
