/* Stand-in for the InMobi SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.inmobi.ads.controllers;

public class a_2 {
    public static void a(com.inmobi.ads.controllers.a_2 a, kotlin.jvm.functions.Function0<kotlin.Unit> b, kotlin.jvm.functions.Function1<Object, kotlin.Unit> c) {}
    public static void a(com.inmobi.ads.controllers.a_2 a, com.inmobi.media.sc_2 b) {}
    public static void a(com.inmobi.ads.controllers.a_2 a, org.json.JSONObject b) {}
    public static void c(com.inmobi.ads.controllers.a_2 a, com.inmobi.media.eb_2 b) {}
}
