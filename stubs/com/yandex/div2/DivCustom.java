// Stand-in for DivKit's DivCustom (DivKit is not served): only the static value and list checks
// that media.factory calls. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivCustom {
    public static boolean e(Long it) { return it >= 0; }
    public static boolean h(String it) { return it.length() >= 1; }
    public static boolean j(Long it) { return it >= 0; }
    public static boolean m(List it) { return it.size() >= 1; }
}
