// Stand-in for DivKit's DivTabs (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivTabs {
    public static boolean a(Long it) { return it >= 0; }
    public static boolean b(Long it) { return it >= 0; }
    public static boolean d(String it) { return it.length() >= 1; }
    public static boolean e(Double it) { return it >= 0.0; }
    public static boolean g(Long it) { return it >= 0; }
    public static boolean i(Double it) { return it >= 0.0; }
    public static boolean k(List it) { return it.size() >= 1; }
    public static boolean l(List it) { return it.size() >= 1; }
    public static boolean m(Long it) { return it >= 0; }
    public static boolean n(List it) { return it.size() >= 1; }

    public static final class TabTitleStyle {
        public static boolean b(Long it) { return it >= 0; }
        public static boolean c(Long it) { return it >= 0; }
        public static boolean e(Long it) { return it >= 0; }
        public static boolean g(Long it) { return it >= 0; }
        public static boolean i(Long it) { return it >= 0; }
        public static boolean j(Long it) { return it >= 0; }
    }
}
