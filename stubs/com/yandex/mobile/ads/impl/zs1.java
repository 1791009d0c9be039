/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class zs1 {
    public static class a_2 { public static void g(com.yandex.mobile.ads.impl.zs1.a_2 a, com.yandex.mobile.ads.impl.w00 b, com.yandex.mobile.ads.impl.jr c) {} }
}
