package com.alrebex.cache.database.entity;

import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo;
import com.alrebex.rcommonlib.freeza.annotation.Entity;

import org.json.JSONObject;

/** The offer wall's settings from its settings host (kept under unit "-1"). */
@Entity(tableName = "rx_ow_setting")
public class OWSetting {
    @ColumnInfo(name = "unit_id")
    private String unitId = "";
    /** 1: check for risk before the wall opens. */
    @ColumnInfo(name = "risk_control")
    private int riskControl = 1;
    /** The name and icon of the currency rewards are paid in. */
    @ColumnInfo(name = "vc_name")
    private String vcName = "";
    @ColumnInfo(name = "vc_icon")
    private String vcIcon = "";
    /** Minutes the area domain is kept. */
    @ColumnInfo(name = "area_domain_cache_time")
    private int areaDomainCacheTime = 720;
    /** Milliseconds before the discovery list reloads. */
    @ColumnInfo(name = "refresh_internal")
    private int refreshInternal = 300000;
    /** 2: offers still pending are not listed. */
    @ColumnInfo(name = "pending_show")
    private int pendingShow = 1;
    /** 1: an offer's link is resolved to its store page; 2: it opens in the browser. */
    @ColumnInfo(name = "jump_type")
    private int jumpType = 2;
    /** The banner image over the wall's screens. */
    @ColumnInfo(name = "app_image")
    private String appImage = "";

    public static OWSetting fromJson(String unitId, JSONObject json) {
        if (json == null) return null;
        OWSetting setting = new OWSetting();
        setting.unitId = unitId;
        setting.riskControl = json.optInt("risk_control", 1);
        setting.vcName = json.optString("vc_name");
        setting.vcIcon = json.optString("vc_icon");
        setting.areaDomainCacheTime = json.optInt("area_domain_cache_time", 720);
        setting.refreshInternal = json.optInt("refresh_internal", 300000);
        setting.pendingShow = json.optInt("pending_show", 1);
        setting.jumpType = json.optInt("jump_type", 2);
        setting.appImage = json.optString("app_image");
        return setting;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getRiskControl() {
        return riskControl;
    }

    public String getVcName() {
        return vcName;
    }

    public String getVcIcon() {
        return vcIcon;
    }

    public int getAreaDomainCacheTime() {
        return areaDomainCacheTime;
    }

    public int getPendingShow() {
        return pendingShow;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getAppImage() {
        return appImage;
    }

    public int getRefreshInternal() {
        return refreshInternal;
    }
}
