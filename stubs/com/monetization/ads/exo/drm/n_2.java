/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK's player copy (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.monetization.ads.exo.drm;

public class n_2 {
    public static com.monetization.ads.exo.drm.m_2 d(java.util.UUID uuid) { return null; }
}
