// Stand-in for DivKit's list validator interface (DivKit is not served).
package com.yandex.div.internal.parser;

import java.util.List;

public interface ListValidator<T> {
    boolean isValid(List<T> list);
}
