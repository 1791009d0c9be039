/* Stand-in for the Unity Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
}
