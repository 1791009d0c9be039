/*
 * Stand-in for an obfuscated library helper class: only the members that the code calls.
 */
package androidx.fragment.app;

public final class v_2 {

    private v_2() {
    }

    /** A StringBuilder that starts with text. */
    public static StringBuilder k(String text) {
        return new StringBuilder(text);
    }
}
