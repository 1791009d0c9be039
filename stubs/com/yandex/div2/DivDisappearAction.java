// Stand-in for DivKit's DivDisappearAction (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivDisappearAction {
    public static boolean a(Long it) { return it >= 0; }
    public static boolean c(Long it) { return it >= 0; }
    public static boolean d(String it) { return it.length() >= 1; }
    public static boolean e(Long it) { return it >= 0; }
    public static boolean f(String it) { return it.length() >= 1; }
    public static boolean h(Long it) { return it >= 0; }
}
