/* Stand-in for an obfuscated internal of AndroidX core (its font-loading callback; the served library has no such public member): only the member that the project's merged dispatchers call; it does nothing */
package f0;

public class f_2 {
    public static class e_2 {
        public void d(android.graphics.Typeface typeface) {}
    }
}
