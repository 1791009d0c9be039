/* Stand-in for a renamed helper of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package util;

public class Checks {
    public static void checkArgument(boolean condition) { if (!condition) throw new IllegalArgumentException(); }
}
