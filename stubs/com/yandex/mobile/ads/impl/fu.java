/* Stand-in for an obfuscated internal of the Yandex Mobile Ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.mobile.ads.impl;

public class fu {
    public static void e(kotlin.jvm.internal.Ref.ObjectRef<?> a, com.yandex.mobile.ads.impl.fu b, String c, com.yandex.div.core.images.DivImageDownloadCallback d) {}
    public static void d(kotlin.jvm.internal.Ref.ObjectRef<?> a, com.yandex.mobile.ads.impl.fu b, String c, android.widget.ImageView d) {}
}
