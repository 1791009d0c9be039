// Stand-in for DivKit's DivDisappearActionTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivDisappearActionTemplate {
    public static boolean a(String it) { return it.length() >= 1; }
    public static boolean b(Long it) { return it >= 0; }
    public static boolean e(Long it) { return it >= 0; }
    public static boolean f(String it) { return it.length() >= 1; }
    public static boolean g(Long it) { return it >= 0; }
    public static boolean h(Long it) { return it >= 0; }
}
