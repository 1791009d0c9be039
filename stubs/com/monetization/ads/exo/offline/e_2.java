/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK's player copy (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.monetization.ads.exo.offline;

public class e_2 {
    public static void a(com.monetization.ads.exo.offline.e_2 downloader, long total, long done, long added) {}
}
