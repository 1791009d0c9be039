/* Stand-in for a renamed extractor type of the media player that an ad SDK embeds (not served under this name): only the members that media.factory names */
package extractor;

public class ExtractorRegistry {
    public static final int[] EXTRACTOR_ORDER = new int[0];
    public static class ExtensionLoader {
        public interface ConstructorProvider {
            java.lang.reflect.Constructor loadConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, java.lang.reflect.InvocationTargetException;
        }
    }
}
