// Stand-in for DivKit's DivTabsTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivTabsTemplate {
    public static boolean a(List it) { return it.size() >= 1; }
    public static boolean b(Double it) { return it >= 0.0; }
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(Double it) { return it >= 0.0; }
    public static boolean e(List it) { return it.size() >= 1; }
    public static boolean f(Long it) { return it >= 0; }
    public static boolean g(List it) { return it.size() >= 1; }
    public static boolean h(Long it) { return it >= 0; }
    public static boolean i(List it) { return it.size() >= 1; }
    public static boolean j(List it) { return it.size() >= 1; }
    public static boolean k(List it) { return it.size() >= 1; }
    public static boolean l(Long it) { return it >= 0; }
    public static boolean m(String it) { return it.length() >= 1; }
    public static boolean n(List it) { return it.size() >= 1; }
    public static boolean o(List it) { return it.size() >= 1; }
    public static boolean p(List it) { return it.size() >= 1; }
    public static boolean q(Long it) { return it >= 0; }
    public static boolean r(List it) { return it.size() >= 1; }
    public static boolean s(List it) { return it.size() >= 1; }
    public static boolean t(Long it) { return it >= 0; }
    public static boolean u(List it) { return it.size() >= 1; }
    public static boolean w(List it) { return it.size() >= 1; }
    public static boolean x(List it) { return it.size() >= 1; }
    public static boolean y(String it) { return it.length() >= 1; }
    public static boolean z(Long it) { return it >= 0; }

    public static final class ItemTemplate {
        public static boolean a(String it) { return it.length() >= 1; }
        public static boolean b(String it) { return it.length() >= 1; }
    }

    public static final class TabTitleStyleTemplate {
        public static boolean a(Long it) { return it >= 0; }
        public static boolean c(Long it) { return it >= 0; }
        public static boolean d(Long it) { return it >= 0; }
        public static boolean e(String it) { return it.length() >= 1; }
        public static boolean f(Long it) { return it >= 0; }
        public static boolean i(String it) { return it.length() >= 1; }
        public static boolean j(Long it) { return it >= 0; }
        public static boolean k(Long it) { return it >= 0; }
        public static boolean l(Long it) { return it >= 0; }
    }
}
