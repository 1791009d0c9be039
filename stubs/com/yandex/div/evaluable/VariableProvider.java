/* Stand-in for the DivKit (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.div.evaluable;

public interface VariableProvider {
    Object get(String name);
}
