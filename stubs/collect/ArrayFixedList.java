/* Stand-in for a renamed collection helper of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package collect;

public class ArrayFixedList extends collect.FixedList {
    public static final collect.ArrayFixedList EMPTY = new collect.ArrayFixedList();
}
