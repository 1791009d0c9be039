/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class wf_2 {
    public static void b(com.yandex.mobile.ads.impl.wf_2 a, com.yandex.mobile.ads.impl.m5 b, com.yandex.mobile.ads.impl.pm1 c) {}
}
