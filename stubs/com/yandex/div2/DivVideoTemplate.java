// Stand-in for DivKit's DivVideoTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivVideoTemplate {
    public static boolean C(List it) { return it.size() >= 1; }
    public static boolean E(Long it) { return it >= 0; }
    public static boolean F(List it) { return it.size() >= 1; }
    public static boolean K(List it) { return it.size() >= 1; }
    public static boolean a(List it) { return it.size() >= 1; }
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(Long it) { return it >= 0; }
    public static boolean e(List it) { return it.size() >= 1; }
    public static boolean f(List it) { return it.size() >= 1; }
    public static boolean j(List it) { return it.size() >= 1; }
    public static boolean m(Double it) { return it >= 0.0; }
    public static boolean n(List it) { return it.size() >= 1; }
    public static boolean o(List it) { return it.size() >= 1; }
    public static boolean r(List it) { return it.size() >= 1; }
    public static boolean v(List it) { return it.size() >= 1; }
    public static boolean y(List it) { return it.size() >= 1; }
}
