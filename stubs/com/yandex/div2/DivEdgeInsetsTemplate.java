// Stand-in for DivKit's DivEdgeInsetsTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivEdgeInsetsTemplate {
    public static boolean a(Long it) { return it >= 0; }
    public static boolean b(Long it) { return it >= 0; }
    public static boolean c(Long it) { return it >= 0; }
    public static boolean d(Long it) { return it >= 0; }
    public static boolean e(Long it) { return it >= 0; }
    public static boolean f(Long it) { return it >= 0; }
    public static boolean g(Long it) { return it >= 0; }
    public static boolean h(Long it) { return it >= 0; }
    public static boolean i(Long it) { return it >= 0; }
    public static boolean j(Long it) { return it >= 0; }
    public static boolean k(Long it) { return it >= 0; }
    public static boolean l(Long it) { return it >= 0; }
}
