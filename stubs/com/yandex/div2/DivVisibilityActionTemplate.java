// Stand-in for DivKit's DivVisibilityActionTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivVisibilityActionTemplate {
    public static boolean a(Long it) { return it >= 0; }
    public static boolean b(Long it) { return it >= 0; }
    public static boolean c(String it) { return it.length() >= 1; }
    public static boolean d(Long it) { return it >= 0; }
    public static boolean e(Long it) { return it >= 0; }
    public static boolean f(Long it) { return it >= 0; }
    public static boolean g(Long it) { return it >= 0; }
    public static boolean h(String it) { return it.length() >= 1; }
}
