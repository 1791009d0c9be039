/* Stand-in for the DivKit (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.div.core.expression;

public class ExpressionsRuntimeProvider {
    public static Object b(com.yandex.div.core.expression.ExpressionsRuntimeProvider a, com.yandex.div.core.view2.errors.ErrorCollector b, String name) { return null; }
    public static Object a(com.yandex.div.core.expression.variables.VariableController a, String name) { return null; }
}
