// Stand-in for DivKit's DivCornersRadiusTemplate (DivKit is not served): only the static value and list checks
// that media.factory calls. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

public final class DivCornersRadiusTemplate {
    public static boolean e(Long it) { return it >= 0; }
    public static boolean h(Long it) { return it >= 0; }
}
