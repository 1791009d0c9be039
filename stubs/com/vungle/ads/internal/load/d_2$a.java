/* Stand-in for an obfuscated internal of the Vungle ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads.internal.load;

public class d_2$a {
    public static void b(com.vungle.ads.internal.load.d_2 a, Throwable b, bg.k_2 c) {}

    public void a(com.vungle.ads.internal.load.d_2 a, fetch.FetchResult b, com.vungle.ads.internal.network.d_2 c) {}
}
