// Stand-in for DivKit's DivIndicatorTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivIndicatorTemplate {
    public static boolean a(Long it) { return it >= 0; }
    public static boolean b(Double it) { return it >= 0.0; }
    public static boolean d(String it) { return it.length() >= 1; }
    public static boolean f(List it) { return it.size() >= 1; }
    public static boolean g(List it) { return it.size() >= 1; }
    public static boolean i(List it) { return it.size() >= 1; }
    public static boolean j(Double it) { return it >= 0.0; }
    public static boolean k(Double it) { return it >= 0.0; }
    public static boolean l(List it) { return it.size() >= 1; }
    public static boolean n(List it) { return it.size() >= 1; }
    public static boolean o(Double it) { return it >= 0.0; }
    public static boolean q(String it) { return it.length() >= 1; }
    public static boolean r(List it) { return it.size() >= 1; }
    public static boolean s(Long it) { return it >= 0; }
    public static boolean t(List it) { return it.size() >= 1; }
    public static boolean v(Long it) { return it >= 0; }
    public static boolean x(List it) { return it.size() >= 1; }
    public static boolean z(List it) { return it.size() >= 1; }
}
