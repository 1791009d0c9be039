// Stand-in for DivKit's DivGifImageTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivGifImageTemplate {
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(Double it) { return it >= 0.0; }
    public static boolean j(List it) { return it.size() >= 1; }
    public static boolean k(Long it) { return it >= 0; }
    public static boolean z(List it) { return it.size() >= 1; }
}
