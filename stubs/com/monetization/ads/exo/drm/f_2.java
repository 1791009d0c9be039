/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK's player copy (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.monetization.ads.exo.drm;

public class f_2 {
    public static class a_2 {
        public static void c(com.monetization.ads.exo.drm.f_2.a_2 a, com.monetization.ads.exo.drm.f_2 b) {}
        public void a() {}
    }
}
