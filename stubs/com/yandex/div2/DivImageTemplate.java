// Stand-in for DivKit's DivImageTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivImageTemplate {
    public static boolean A(Long it) { return it >= 0; }
    public static boolean B(List it) { return it.size() >= 1; }
    public static boolean C(String it) { return it.length() >= 1; }
    public static boolean D(String it) { return it.length() >= 1; }
    public static boolean E(List it) { return it.size() >= 1; }
    public static boolean F(List it) { return it.size() >= 1; }
    public static boolean a(List it) { return it.size() >= 1; }
    public static boolean b(List it) { return it.size() >= 1; }
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(Long it) { return it >= 0; }
    public static boolean e(List it) { return it.size() >= 1; }
    public static boolean f(Long it) { return it >= 0; }
    public static boolean g(List it) { return it.size() >= 1; }
    public static boolean h(List it) { return it.size() >= 1; }
    public static boolean i(List it) { return it.size() >= 1; }
    public static boolean j(List it) { return it.size() >= 1; }
    public static boolean k(List it) { return it.size() >= 1; }
    public static boolean l(Long it) { return it >= 0; }
    public static boolean m(List it) { return it.size() >= 1; }
    public static boolean n(String it) { return it.length() >= 1; }
    public static boolean o(List it) { return it.size() >= 1; }
    public static boolean p(List it) { return it.size() >= 1; }
    public static boolean q(List it) { return it.size() >= 1; }
    public static boolean r(List it) { return it.size() >= 1; }
    public static boolean s(String it) { return it.length() >= 1; }
    public static boolean t(Double it) { return it >= 0.0; }
    public static boolean u(Double it) { return it >= 0.0; }
    public static boolean v(List it) { return it.size() >= 1; }
    public static boolean w(List it) { return it.size() >= 1; }
    public static boolean x(List it) { return it.size() >= 1; }
    public static boolean y(List it) { return it.size() >= 1; }
    public static boolean z(List it) { return it.size() >= 1; }
}
