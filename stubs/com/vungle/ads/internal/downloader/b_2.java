/* Stand-in for an obfuscated internal of the Vungle ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads.internal.downloader;

public class b_2 {
    public static void a(com.vungle.ads.internal.downloader.b_2 a, com.vungle.ads.internal.downloader.c_2 b, com.vungle.ads.internal.downloader.a_2 c) {}
}
