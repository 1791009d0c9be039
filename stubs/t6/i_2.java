/* Stand-in for an obfuscated internal of ExoPlayer (the served library has it under a public name, but not with these obfuscated members): only the members that the project's merged dispatchers name; it does nothing */
package t6;

public class i_2 {
    public void notifyDownloads(java.util.List<?> downloads) {}

    public static class a_2 {
        public Manager b = new Manager();
    }

    public static class Manager {
        public final java.util.List<Object> m = new java.util.ArrayList<>();
    }
}
