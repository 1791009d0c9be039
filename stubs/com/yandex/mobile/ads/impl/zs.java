/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class zs {
    public static class c_2 { }
    public static class g_2 { public interface a_2 { java.util.List<?> a(int kind, com.yandex.mobile.ads.impl.mk1 m, int[] values); } }
    public static java.util.List<?> f(com.yandex.mobile.ads.impl.zs.c_2 a, int[] b, int c, com.yandex.mobile.ads.impl.mk1 d, int[] e) { return null; }
    public static java.util.List<?> i(com.yandex.mobile.ads.impl.zs.c_2 a, String b, int c, com.yandex.mobile.ads.impl.mk1 d, int[] e) { return null; }
}
