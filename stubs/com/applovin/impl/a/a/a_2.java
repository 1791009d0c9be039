/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.a.a;

public class a_2 {
    public static void d(com.applovin.impl.a.a.a_2 a) {}
    public static void f(com.applovin.impl.a.a.a_2 a, android.view.View v) {}
}
