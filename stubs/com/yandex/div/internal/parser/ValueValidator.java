// Stand-in for DivKit's single-value validator interface (DivKit is not served).
package com.yandex.div.internal.parser;

public interface ValueValidator<T> {
    boolean isValid(T value);
}
