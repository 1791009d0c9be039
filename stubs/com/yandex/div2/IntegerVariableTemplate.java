// Stand-in for DivKit's IntegerVariableTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class IntegerVariableTemplate {
    public static boolean a(String it) { return it.length() >= 1; }
    public static boolean b(String it) { return it.length() >= 1; }
}
