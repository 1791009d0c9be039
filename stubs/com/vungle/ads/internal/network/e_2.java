/* Stand-in for the Vungle SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads.internal.network;

public class e_2 {
    public static void b(com.vungle.ads.internal.network.e_2 a, String b) {}
}
