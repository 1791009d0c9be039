/* Stand-in for the Vungle SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.vungle.ads;

public class p_2 {
    public static class a {
        public static void b(com.vungle.ads.p_2 a, com.vungle.ads.o1_2 b) {}
    }
}
