// Stand-in for DivKit's DivVideoSourceTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivVideoSourceTemplate {

    public static final class ResolutionTemplate {
        public static boolean b(Long it) { return it >= 0; }
    }
}
