/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.privacy.a;

public class c_2 {
    public static void d(com.applovin.impl.privacy.a.c_2 flow, com.applovin.impl.privacy.a.c_2.a_2 result) {}
    public static class a_2 {
    }
    public interface b_2 {
        void onFlowCompleted(com.applovin.impl.privacy.a.c_2.a_2 result);
    }
    public static void f(com.applovin.impl.privacy.a.c_2 a, android.app.Activity b, com.applovin.impl.privacy.a.c_2.b_2 c) {}
    public static void h(com.applovin.impl.privacy.a.c_2 a, android.app.Activity b) {}
}
