/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.adview.activity.b;

public class b_2 {
    public static void j(com.applovin.impl.adview.activity.b.b_2 a) {}
}
