/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.ads.controllers;

public class e_2 {
    public static void k(com.inmobi.ads.controllers.e_2 controller, com.inmobi.ads.InMobiAdRequestStatus status) {}
    public static void m(com.inmobi.ads.controllers.e_2 controller, com.inmobi.ads.banner.a_2 banner) {}
}
