/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class zn0 {
    public static class a_2 { }
    public static void c(android.content.Context a, com.yandex.mobile.ads.impl.sg0 b, com.yandex.mobile.ads.impl.zn0.a_2 c) {}
}
