// Stand-in for DivKit's DivImage (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivImage {
    public static boolean a(List it) { return it.size() >= 1; }
    public static boolean b(Long it) { return it >= 0; }
    public static boolean c(Long it) { return it >= 0; }
    public static boolean d(Double it) { return it >= 0.0; }
    public static boolean e(Long it) { return it >= 0; }
    public static boolean f(List it) { return it.size() >= 1; }
    public static boolean g(List it) { return it.size() >= 1; }
    public static boolean h(List it) { return it.size() >= 1; }
    public static boolean i(List it) { return it.size() >= 1; }
    public static boolean j(List it) { return it.size() >= 1; }
    public static boolean k(String it) { return it.length() >= 1; }
    public static boolean l(List it) { return it.size() >= 1; }
    public static boolean m(Double it) { return it >= 0.0; }
    public static boolean n(List it) { return it.size() >= 1; }
    public static boolean o(List it) { return it.size() >= 1; }
    public static boolean p(String it) { return it.length() >= 1; }
    public static boolean q(Long it) { return it >= 0; }
    public static boolean r(String it) { return it.length() >= 1; }
    public static boolean s(List it) { return it.size() >= 1; }
    public static boolean t(String it) { return it.length() >= 1; }
    public static boolean u(List it) { return it.size() >= 1; }
}
