/* Stand-in for an obfuscated internal of the Vungle ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads.internal.platform;

public class a_2 {
    public static void b(com.vungle.ads.internal.platform.a_2 a, com.google.android.gms.appset.AppSetIdInfo info) {}
}
