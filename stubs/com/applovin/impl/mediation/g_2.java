/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.mediation;

public class g_2 {
    public static void q(com.applovin.impl.mediation.g_2 a, String b, Runnable c) {}
    public static void b(com.applovin.impl.mediation.g_2 a, com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters b, com.applovin.mediation.MaxAdFormat c, android.app.Activity d) {}
}
