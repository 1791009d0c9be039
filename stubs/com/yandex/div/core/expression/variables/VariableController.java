/* Stand-in for the DivKit (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.div.core.expression.variables;

public class VariableController {
}
