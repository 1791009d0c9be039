/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class rr {
    public static void A(com.yandex.mobile.ads.impl.z9_2.a_2 a, com.yandex.mobile.ads.impl.w01 b, com.yandex.mobile.ads.impl.z9_2 c) {}
    public static void H(com.yandex.mobile.ads.impl.z9_2.a_2 a, com.yandex.mobile.ads.impl.gq b, com.yandex.mobile.ads.impl.z9_2 c) {}
    public static void k0(com.yandex.mobile.ads.impl.z9_2.a_2 a, com.yandex.mobile.ads.impl.fr b, com.yandex.mobile.ads.impl.z9_2 c) {}
    public static void V(com.yandex.mobile.ads.impl.z9_2.a_2 a, com.yandex.mobile.ads.impl.hl1 b, com.yandex.mobile.ads.impl.z9_2 c) {}
    public static void f0(com.yandex.mobile.ads.impl.z9_2.a_2 a, com.yandex.mobile.ads.impl.bi0 b, com.yandex.mobile.ads.impl.z9_2 c) {}
}
