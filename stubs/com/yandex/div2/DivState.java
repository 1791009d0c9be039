// Stand-in for DivKit's DivState (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivState {
    public static boolean a(String it) { return it.length() >= 1; }
    public static boolean c(Double it) { return it >= 0.0; }
    public static boolean d(Long it) { return it >= 0; }
    public static boolean j(String it) { return it.length() >= 1; }
    public static boolean l(Long it) { return it >= 0; }
    public static boolean p(List it) { return it.size() >= 1; }
    public static boolean q(String it) { return it.length() >= 1; }
}
