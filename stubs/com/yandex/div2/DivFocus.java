// Stand-in for DivKit's DivFocus (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivFocus {
    public static boolean a(List it) { return it.size() >= 1; }
    public static boolean b(List it) { return it.size() >= 1; }
    public static boolean c(List it) { return it.size() >= 1; }

    public static final class NextFocusIds {
        public static boolean a(String it) { return it.length() >= 1; }
        public static boolean c(String it) { return it.length() >= 1; }
        public static boolean d(String it) { return it.length() >= 1; }
        public static boolean e(String it) { return it.length() >= 1; }
        public static boolean h(String it) { return it.length() >= 1; }
        public static boolean i(String it) { return it.length() >= 1; }
    }
}
