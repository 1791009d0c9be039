/*
 * Stand-in for an obfuscated helper class: only the member that the code uses, the change payload
 * that marks a bonus card whose count grew (app/norsara).
 */
package ai;

public final class h_2 {
    public static final Object d = new Object();

    private h_2() {
    }
}
