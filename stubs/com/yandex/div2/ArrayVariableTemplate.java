// Stand-in for DivKit's ArrayVariableTemplate (DivKit is not served): only the static value and list checks
// that media.factory calls. A number must not be negative, a string or a list not empty.
package com.yandex.div2;

public final class ArrayVariableTemplate {
    public static boolean a(String it) { return it.length() >= 1; }
}
