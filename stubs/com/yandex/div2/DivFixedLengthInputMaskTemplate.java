// Stand-in for DivKit's DivFixedLengthInputMaskTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivFixedLengthInputMaskTemplate {
    public static boolean a(List it) { return it.size() >= 1; }
    public static boolean b(String it) { return it.length() >= 1; }
    public static boolean c(String it) { return it.length() >= 1; }
    public static boolean d(List it) { return it.size() >= 1; }
    public static boolean e(String it) { return it.length() >= 1; }
    public static boolean f(String it) { return it.length() >= 1; }

    public static final class PatternElementTemplate {
        public static boolean a(String it) { return it.length() >= 1; }
        public static boolean b(String it) { return it.length() >= 1; }
        public static boolean c(String it) { return it.length() >= 1; }
        public static boolean d(String it) { return it.length() >= 1; }
    }
}
