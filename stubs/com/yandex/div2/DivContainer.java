// Stand-in for DivKit's DivContainer (DivKit is not served): only the static value and list checks
// that media.factory calls. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivContainer {
    public static boolean b(Long it) { return it >= 0; }
    public static boolean d(String it) { return it.length() >= 1; }
    public static boolean f(Double it) { return it >= 0.0; }
    public static boolean k(List it) { return it.size() >= 1; }
    public static boolean m(List it) { return it.size() >= 1; }
}
