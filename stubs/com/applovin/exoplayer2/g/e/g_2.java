/* Stand-in for an obfuscated internal of the AppLovin SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.applovin.exoplayer2.g.e;

public class g_2 {
    public interface a_2 {
        boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
