// Stand-in for DivKit's DivCurrencyInputMask (DivKit is not served): only the static value and list checks
// that media.factory calls. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

public final class DivCurrencyInputMask {
    public static boolean b(String it) { return it.length() >= 1; }
}
