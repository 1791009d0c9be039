/* Stand-in for an obfuscated internal of the Vungle ads SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads.internal.load;

public class d_2 {
    public static final d_2$a a = new d_2$a();
}
