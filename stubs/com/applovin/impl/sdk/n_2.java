/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk;

public class n_2 {
    public static void d(com.applovin.impl.sdk.n_2 a, String b) {}
    public static void a(com.applovin.impl.sdk.n_2 a, com.applovin.sdk.AppLovinSdk.SdkInitializationListener b) {}
    public static void f(com.applovin.impl.sdk.n_2 a, String b) {}
}
