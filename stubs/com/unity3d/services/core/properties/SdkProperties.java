/* Stand-in for the Unity Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.unity3d.services.core.properties;

public class SdkProperties {
    public static void a(com.unity3d.ads.IUnityAdsInitializationListener a, com.unity3d.ads.UnityAds.UnityAdsInitializationError b, String c) {}
}
