// Stand-in for DivKit's DivGridTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivGridTemplate {
    public static boolean A(List it) { return it.size() >= 1; }
    public static boolean B(Long it) { return it >= 0; }
    public static boolean C(Long it) { return it >= 0; }
    public static boolean D(List it) { return it.size() >= 1; }
    public static boolean E(List it) { return it.size() >= 1; }
    public static boolean F(Double it) { return it >= 0.0; }
    public static boolean a(Long it) { return it >= 0; }
    public static boolean b(List it) { return it.size() >= 1; }
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(List it) { return it.size() >= 1; }
    public static boolean e(List it) { return it.size() >= 1; }
    public static boolean f(List it) { return it.size() >= 1; }
    public static boolean g(List it) { return it.size() >= 1; }
    public static boolean h(List it) { return it.size() >= 1; }
    public static boolean i(List it) { return it.size() >= 1; }
    public static boolean l(List it) { return it.size() >= 1; }
    public static boolean m(Double it) { return it >= 0.0; }
    public static boolean n(List it) { return it.size() >= 1; }
    public static boolean o(String it) { return it.length() >= 1; }
    public static boolean p(List it) { return it.size() >= 1; }
    public static boolean q(List it) { return it.size() >= 1; }
    public static boolean r(List it) { return it.size() >= 1; }
    public static boolean s(List it) { return it.size() >= 1; }
    public static boolean t(Long it) { return it >= 0; }
    public static boolean u(Long it) { return it >= 0; }
    public static boolean v(Long it) { return it >= 0; }
    public static boolean x(List it) { return it.size() >= 1; }
    public static boolean y(List it) { return it.size() >= 1; }
    public static boolean z(List it) { return it.size() >= 1; }
}
