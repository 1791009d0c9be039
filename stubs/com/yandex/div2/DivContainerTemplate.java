// Stand-in for DivKit's DivContainerTemplate (DivKit is not served): only the static value and list checks
// that media.factory calls. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivContainerTemplate {
    public static boolean b(Double it) { return it >= 0.0; }
    public static boolean d(List it) { return it.size() >= 1; }
    public static boolean g(Long it) { return it >= 0; }
    public static boolean i(List it) { return it.size() >= 1; }
    public static boolean s(List it) { return it.size() >= 1; }
    public static boolean v(List it) { return it.size() >= 1; }
    public static boolean z(List it) { return it.size() >= 1; }
}
