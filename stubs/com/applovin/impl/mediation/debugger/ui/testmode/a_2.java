/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.mediation.debugger.ui.testmode;

public class a_2 {
    public static void a(com.applovin.impl.mediation.debugger.ui.testmode.a_2 a, android.view.View v) {}
    public static void c(com.applovin.impl.mediation.debugger.ui.testmode.a_2 a, android.view.View v) {}
    public static void d(com.applovin.impl.mediation.debugger.ui.testmode.a_2 a, android.view.View v) {}
}
