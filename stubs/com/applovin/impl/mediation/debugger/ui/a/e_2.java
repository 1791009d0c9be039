/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.mediation.debugger.ui.a;

public class e_2 {
    public static void a(com.applovin.impl.mediation.debugger.ui.a.e_2 a, android.view.View v) {}
    public static void b(com.applovin.impl.mediation.debugger.ui.a.e_2 a, android.view.View v) {}
}
