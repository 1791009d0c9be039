/*
 * Stand-in for an obfuscated helper class: only the members that the code uses, the change payload
 * that marks a bonus card whose count grew (app/norsara), and the static slot where the mediation
 * SDK's merged dispatchers keep the integration info (ads/dispatch, app/dispatch).
 */
package ai;

public final class h_2 {
    public static final Object d = new Object();
    public static Object b;

    private h_2() {
    }
}
