// Stand-in for DivKit's DivCustomTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators and media.factory call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivCustomTemplate {
    public static boolean a(Long it) { return it >= 0; }
    public static boolean b(List it) { return it.size() >= 1; }
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(List it) { return it.size() >= 1; }
    public static boolean e(Long it) { return it >= 0; }
    public static boolean j(List it) { return it.size() >= 1; }
    public static boolean k(List it) { return it.size() >= 1; }
    public static boolean o(Long it) { return it >= 0; }
    public static boolean s(String it) { return it.length() >= 1; }
    public static boolean p(List it) { return it.size() >= 1; }
    public static boolean u(List it) { return it.size() >= 1; }
}
