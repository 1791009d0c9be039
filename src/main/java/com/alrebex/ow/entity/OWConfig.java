package com.alrebex.ow.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alrebex.cache.database.entity.OWSetting;

import org.json.JSONObject;

/**
 * What the wall is opened with: the app and unit, the ad type, the unit's resource and tracking
 * ids, the tracking link parameters and the wall's settings.
 */
public class OWConfig implements Parcelable {
    private final String appId;
    private final String unitIdValue;
    private final int adTypeCode;
    private final String resourceKey;
    private final String trackingId;
    private final String appendParams;
    private final OWSetting settingConfig;

    public OWConfig(String appId, String unitIdValue, int adTypeCode, String resourceKey, String trackingId,
                    String appendParams, OWSetting settingConfig) {
        this.appId = appId;
        this.unitIdValue = unitIdValue;
        this.adTypeCode = adTypeCode;
        this.resourceKey = resourceKey;
        this.trackingId = trackingId;
        this.appendParams = appendParams;
        this.settingConfig = settingConfig;
    }

    public String getAppId() {
        return appId;
    }

    public String getUnitIdValue() {
        return unitIdValue;
    }

    public int getAdTypeCode() {
        return adTypeCode;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public String getAppendParams() {
        return appendParams;
    }

    public OWSetting getSettingConfig() {
        return settingConfig;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(appId);
        out.writeString(unitIdValue);
        out.writeInt(adTypeCode);
        out.writeString(resourceKey);
        out.writeString(trackingId);
        out.writeString(appendParams);
        out.writeString(settingConfig == null ? null : settingJson(settingConfig));
    }

    private static String settingJson(OWSetting setting) {
        try {
            return new JSONObject().put("unit_id", setting.getUnitId()).put("risk_control", setting.getRiskControl()).put("vc_name", setting.getVcName())
                    .put("vc_icon", setting.getVcIcon()).put("area_domain_cache_time", setting.getAreaDomainCacheTime())
                    .put("refresh_internal", setting.getRefreshInternal()).put("pending_show", setting.getPendingShow())
                    .put("jump_type", setting.getJumpType()).put("app_image", setting.getAppImage()).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static final Creator<OWConfig> CREATOR = new Creator<OWConfig>() {
        @Override
        public OWConfig createFromParcel(Parcel in) {
            String appId = in.readString();
            String unitId = in.readString();
            int adType = in.readInt();
            String resourceKey = in.readString();
            String trackingId = in.readString();
            String appendParams = in.readString();
            String setting = in.readString();
            OWSetting settingConfig = null;
            try {
                if (setting != null) {
                    JSONObject json = new JSONObject(setting);
                    settingConfig = OWSetting.fromJson(json.optString("unit_id"), json);
                }
            } catch (Exception ignored) {
                // no settings
            }
            return new OWConfig(appId, unitId, adType, resourceKey, trackingId, appendParams, settingConfig);
        }

        @Override
        public OWConfig[] newArray(int size) {
            return new OWConfig[size];
        }
    };
}
