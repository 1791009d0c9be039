/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class vi_2 {
    public interface a_2 {
        void a(long total, long done, long added);
    }
}
