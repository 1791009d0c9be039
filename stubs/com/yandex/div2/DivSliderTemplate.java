// Stand-in for DivKit's DivSliderTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivSliderTemplate {
    public static boolean B(List it) { return it.size() >= 1; }
    public static boolean d(Long it) { return it >= 0; }
}
