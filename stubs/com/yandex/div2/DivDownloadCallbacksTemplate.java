// Stand-in for DivKit's DivDownloadCallbacksTemplate (DivKit is not served): only the static value and list checks
// that app.div.validators call. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

import java.util.List;

public final class DivDownloadCallbacksTemplate {
    public static boolean a(List it) { return it.size() >= 1; }
    public static boolean b(List it) { return it.size() >= 1; }
    public static boolean c(List it) { return it.size() >= 1; }
    public static boolean d(List it) { return it.size() >= 1; }
}
