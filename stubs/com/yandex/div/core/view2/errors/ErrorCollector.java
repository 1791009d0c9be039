/* Stand-in for the DivKit (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.div.core.view2.errors;

public class ErrorCollector {
}
