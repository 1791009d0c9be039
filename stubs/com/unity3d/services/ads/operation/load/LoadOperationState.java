/* Stand-in for the Unity Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
    public static void b(com.unity3d.services.ads.operation.load.LoadOperationState a, com.unity3d.ads.UnityAds.UnityAdsLoadError b, String c) {}
}
