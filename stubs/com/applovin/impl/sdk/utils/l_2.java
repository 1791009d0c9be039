/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk.utils;

public class l_2 {
    public static void c(android.net.Uri a, android.widget.ImageView b) {}
}
