/*
 * Stand-in for the protobuf runtime that the Appodeal (explorestack) SDK repackages (not served):
 * the size of a length-prefixed string field without its tag.
 */
package com.explorestack.protobuf;

import java.nio.charset.StandardCharsets;

public abstract class GeneratedMessageV3 {
    public static int computeStringSizeNoTag(Object value) {
        int length = value instanceof byte[] ? ((byte[]) value).length
                : value.toString().getBytes(StandardCharsets.UTF_8).length;
        int prefix = 1;
        for (int rest = length >>> 7; rest != 0; rest >>>= 7) {
            prefix++;
        }
        return prefix + length;
    }
}
