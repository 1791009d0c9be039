/* Stand-in for the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.mediation.ads;

public class MaxAdViewImpl {
    public static void k(com.applovin.impl.mediation.ads.MaxAdViewImpl a, com.applovin.impl.mediation.ads.a_2.a_3 b, com.applovin.impl.mediation.d_2.a_2 c) {}
}
