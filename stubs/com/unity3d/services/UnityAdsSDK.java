/* Stand-in for the Unity Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.unity3d.services;

public class UnityAdsSDK {
    public static void a(com.unity3d.ads.IUnityAdsTokenListener listener, String token) {}
}
