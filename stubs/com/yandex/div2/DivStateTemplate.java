// Stand-in for DivKit's DivStateTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivStateTemplate {
    public static boolean a(Long it) { return it >= 0; }
    public static boolean b(Long it) { return it >= 0; }
    public static boolean d(List it) { return it.size() >= 1; }
    public static boolean g(List it) { return it.size() >= 1; }
    public static boolean h(Double it) { return it >= 0.0; }
    public static boolean j(String it) { return it.length() >= 1; }
    public static boolean m(List it) { return it.size() >= 1; }
    public static boolean p(List it) { return it.size() >= 1; }
    public static boolean q(List it) { return it.size() >= 1; }
    public static boolean r(List it) { return it.size() >= 1; }
    public static boolean s(List it) { return it.size() >= 1; }
    public static boolean t(List it) { return it.size() >= 1; }
    public static boolean x(String it) { return it.length() >= 1; }
    public static boolean z(Long it) { return it >= 0; }
}
