/* Stand-in for the repackaged protobuf runtime's list of strings (explorestack, not served). */
package com.explorestack.protobuf;

import java.util.List;

public interface LazyStringList extends List<String> {
    /** The element as stored: a String or its UTF-8 bytes. */
    Object getRaw(int index);
}
