/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class va1 {
    public static void b(com.yandex.mobile.ads.impl.va1 a, android.content.Context b, com.yandex.mobile.ads.impl.vg_2 c, com.yandex.mobile.ads.impl.do_ d) {}
}
