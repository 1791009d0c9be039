// Stand-in for DivKit's DivAppearanceSetTransition (DivKit is not served): only the static value and list checks
// that media.factory calls. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivAppearanceSetTransition {
    public static boolean a(List it) { return it.size() >= 1; }
}
