/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.a.a.b.a;

public class c_2 {
    public static void a(com.applovin.impl.a.a.b.a.c_2 a, android.view.View v) {}
}
