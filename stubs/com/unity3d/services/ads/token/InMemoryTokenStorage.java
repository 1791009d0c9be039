/* Stand-in for the Unity Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.unity3d.services.ads.token;

public class InMemoryTokenStorage {
    public static void a(String token) {}
}
