/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.ads;

public class AdMetaInfo {
    public org.json.JSONObject getBidInfo() {
        return new org.json.JSONObject();
    }
    public double getBid() {
        return 0;
    }
}
