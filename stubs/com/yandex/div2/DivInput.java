// Stand-in for DivKit's DivInput (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivInput {
    public static boolean A(List it) { return it.size() >= 1; }
    public static boolean a(Long it) { return it >= 0; }
    public static boolean c(Long it) { return it >= 0; }
    public static boolean f(String it) { return it.length() >= 1; }
    public static boolean h(Long it) { return it >= 0; }
    public static boolean i(String it) { return it.length() >= 1; }
    public static boolean j(String it) { return it.length() >= 1; }
    public static boolean m(Long it) { return it >= 0; }
    public static boolean o(List it) { return it.size() >= 1; }
    public static boolean s(Long it) { return it >= 0; }
    public static boolean u(String it) { return it.length() >= 1; }
    public static boolean w(List it) { return it.size() >= 1; }
    public static boolean x(Long it) { return it >= 0; }
    public static boolean z(String it) { return it.length() >= 1; }
}
