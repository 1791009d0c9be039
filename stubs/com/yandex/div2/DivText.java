// Stand-in for DivKit's DivText (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivText {
    public static boolean C(List it) { return it.size() >= 1; }
    public static boolean F(Long it) { return it >= 0; }
    public static boolean a(Double it) { return it >= 0.0; }
    public static boolean b(Long it) { return it >= 0; }
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(List it) { return it.size() >= 1; }
    public static boolean f(Long it) { return it >= 0; }
    public static boolean g(List it) { return it.size() >= 1; }
    public static boolean h(Long it) { return it >= 0; }
    public static boolean i(Double it) { return it >= 0.0; }
    public static boolean m(Long it) { return it >= 0; }
    public static boolean n(String it) { return it.length() >= 1; }
    public static boolean q(List it) { return it.size() >= 1; }
    public static boolean r(List it) { return it.size() >= 1; }
    public static boolean t(String it) { return it.length() >= 1; }
    public static boolean u(Long it) { return it >= 0; }
    public static boolean v(Long it) { return it >= 0; }

    public static final class Ellipsis {
        public static boolean c(List it) { return it.size() >= 1; }
        public static boolean e(String it) { return it.length() >= 1; }
    }

    public static final class Image {
        public static boolean b(Long it) { return it >= 0; }
    }

    public static final class Range {
        public static boolean b(Long it) { return it >= 0; }
        public static boolean c(Long it) { return it >= 0; }
        public static boolean d(Long it) { return it >= 0; }
        public static boolean h(String it) { return it.length() >= 1; }
        public static boolean i(Long it) { return it >= 0; }
        public static boolean j(Long it) { return it >= 0; }
        public static boolean m(List it) { return it.size() >= 1; }
    }
}
