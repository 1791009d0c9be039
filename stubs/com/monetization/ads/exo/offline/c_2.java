/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK's player copy (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.monetization.ads.exo.offline;

public class c_2 {
    public static void b(com.monetization.ads.exo.offline.c_2 manager, com.yandex.mobile.ads.impl.n71 source, int code) {}
}
