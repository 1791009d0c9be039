// Stand-in for DivKit's DivVideo (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivVideo {
    public static boolean b(List it) { return it.size() >= 1; }
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean e(List it) { return it.size() >= 1; }
    public static boolean o(List it) { return it.size() >= 1; }
    public static boolean p(Long it) { return it >= 0; }
    public static boolean v(List it) { return it.size() >= 1; }
}
