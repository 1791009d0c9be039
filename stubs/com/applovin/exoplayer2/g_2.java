/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2;

public interface g_2 {
    public interface a_2 {
        com.applovin.exoplayer2.g_2 fromBundle_2(android.os.Bundle bundle);
    }
}
