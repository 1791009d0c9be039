// Stand-in for DivKit's DivGallery (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivGallery {
    public static boolean b(Double it) { return it >= 0.0; }
    public static boolean n(List it) { return it.size() >= 1; }
    public static boolean o(List it) { return it.size() >= 1; }
    public static boolean r(Long it) { return it >= 0; }
}
