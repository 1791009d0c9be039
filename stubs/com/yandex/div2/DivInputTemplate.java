// Stand-in for DivKit's DivInputTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivInputTemplate {
    public static boolean C(String it) { return it.length() >= 1; }
    public static boolean D(List it) { return it.size() >= 1; }
    public static boolean E(List it) { return it.size() >= 1; }
    public static boolean G(Long it) { return it >= 0; }
    public static boolean H(Long it) { return it >= 0; }
    public static boolean I(List it) { return it.size() >= 1; }
    public static boolean J(List it) { return it.size() >= 1; }
    public static boolean a(List it) { return it.size() >= 1; }
    public static boolean b(List it) { return it.size() >= 1; }
    public static boolean d(String it) { return it.length() >= 1; }
    public static boolean k(List it) { return it.size() >= 1; }
    public static boolean l(String it) { return it.length() >= 1; }
    public static boolean m(Long it) { return it >= 0; }
    public static boolean n(String it) { return it.length() >= 1; }
    public static boolean p(Long it) { return it >= 0; }
    public static boolean q(Long it) { return it >= 0; }
    public static boolean u(List it) { return it.size() >= 1; }
    public static boolean y(String it) { return it.length() >= 1; }
}
