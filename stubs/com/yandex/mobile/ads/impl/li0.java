/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class li0 {
    public static class a_2 { public static void d(com.yandex.mobile.ads.impl.li0.a_2 a, com.yandex.mobile.ads.impl.li0 b, com.yandex.mobile.ads.impl.ai0 c) {} }
}
