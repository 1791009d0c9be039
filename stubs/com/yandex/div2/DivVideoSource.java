// Stand-in for DivKit's DivVideoSource (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivVideoSource {

    public static final class Resolution {
        public static boolean d(Long it) { return it >= 0; }
    }
}
