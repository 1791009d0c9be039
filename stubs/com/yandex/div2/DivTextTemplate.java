// Stand-in for DivKit's DivTextTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivTextTemplate {
    public static boolean A(List it) { return it.size() >= 1; }
    public static boolean B(Double it) { return it >= 0.0; }
    public static boolean C(Long it) { return it >= 0; }
    public static boolean D(List it) { return it.size() >= 1; }
    public static boolean P(Long it) { return it >= 0; }
    public static boolean f(String it) { return it.length() >= 1; }
    public static boolean g(Long it) { return it >= 0; }
    public static boolean k(Long it) { return it >= 0; }
    public static boolean l(List it) { return it.size() >= 1; }
    public static boolean p(List it) { return it.size() >= 1; }
    public static boolean q(String it) { return it.length() >= 1; }
    public static boolean s(Long it) { return it >= 0; }
}
