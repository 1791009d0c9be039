/* Stand-in for a renamed collection helper of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package collect;

public class FixedList {
    public static final collect.FixedList.Cursor DEFAULT_CURSOR = new collect.FixedList.Cursor();
    public static class Cursor {
    }
}
