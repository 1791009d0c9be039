/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.mediation.d;

public class e_2 {
    public static void c(com.applovin.impl.mediation.d.e_2 a, com.applovin.impl.mediation.MaxErrorImpl b) {}
}
