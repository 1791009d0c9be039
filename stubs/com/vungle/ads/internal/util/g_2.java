/* Stand-in for an obfuscated internal of the Vungle ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads.internal.util;

public class g_2 {
    public static void a(String a, com.vungle.ads.internal.util.g_2 b, kotlin.jvm.functions.Function1<Object, kotlin.Unit> c) {}
}
