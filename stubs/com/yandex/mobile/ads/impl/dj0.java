/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class dj0 {
    public static void b(com.yandex.mobile.ads.impl.dj0 a, com.yandex.mobile.ads.impl.ku1 b, com.yandex.mobile.ads.impl.fu1 c) {}
}
