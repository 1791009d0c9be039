/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.m;

public class m_2 {
    public static void a(com.applovin.exoplayer2.m.m_2 helper, android.view.Display display) {}
    public static class b_2 {
        public interface a_2 {
            void onDefaultDisplayChanged(android.view.Display display);
        }
    }
}
