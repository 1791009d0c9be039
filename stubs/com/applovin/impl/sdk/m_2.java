/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.impl.sdk;

public class m_2 {
    public static void d(com.applovin.impl.sdk.m_2 a, com.applovin.sdk.AppLovinUserService.OnConsentDialogDismissListener b, android.app.Activity c) {}
    public static void a(com.applovin.impl.sdk.m_2 a, android.app.Activity b) {}
}
