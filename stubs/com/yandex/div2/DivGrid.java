// Stand-in for DivKit's DivGrid (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivGrid {
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(List it) { return it.size() >= 1; }
    public static boolean g(List it) { return it.size() >= 1; }
    public static boolean j(Double it) { return it >= 0.0; }
    public static boolean k(Long it) { return it >= 0; }
    public static boolean l(List it) { return it.size() >= 1; }
    public static boolean m(Long it) { return it >= 0; }
    public static boolean n(String it) { return it.length() >= 1; }
    public static boolean p(Long it) { return it >= 0; }
    public static boolean q(List it) { return it.size() >= 1; }
    public static boolean r(List it) { return it.size() >= 1; }
    public static boolean s(Long it) { return it >= 0; }
    public static boolean u(List it) { return it.size() >= 1; }
}
