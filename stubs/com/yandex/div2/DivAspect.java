// Stand-in for DivKit's DivAspect (DivKit is not served): only the static value and list checks
// that media.factory calls. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

public final class DivAspect {
    public static boolean b(Double it) { return it >= 0.0; }
}
