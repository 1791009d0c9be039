// Stand-in for the IronSource (LevelPlay) SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: every load answers "no fill" (code 509) through the listener.
package com.ironsource.mediationsdk.adunit.adapter.utility;

public class AdInfo {
    public String getAdNetwork() { return ""; }

    public String getInstanceId() { return ""; }

    public Double getRevenue() { return null; }

    public String getPrecision() { return ""; }

    public String getEncryptedCPM() { return ""; }
}
