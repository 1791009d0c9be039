/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.mediation.d;

public class b_2 {
    public static void c(com.applovin.impl.mediation.d.b_2 a, com.applovin.impl.mediation.b.h_2 b, com.applovin.impl.mediation.b.g_2.a_2 c) {}
}
