/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class tf1 {
    public static void b(com.yandex.mobile.ads.impl.tf1 a, android.graphics.RectF b, android.widget.ImageView c) {}
}
