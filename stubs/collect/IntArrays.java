/* Stand-in for a renamed collection helper of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package collect;

public class IntArrays {
    public static class IntList extends java.util.AbstractList<Integer> {
        private final int[] array;
        private final int start;
        private final int end;
        public IntList(int[] array, int start, int end) { this.array = array; this.start = start; this.end = end; }
        public Integer get(int index) { return array[start + index]; }
        public int size() { return end - start; }
    }
}
