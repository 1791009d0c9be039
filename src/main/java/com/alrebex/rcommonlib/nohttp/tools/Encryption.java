package com.alrebex.rcommonlib.nohttp.tools;

import app.codec.StringCodec;

public final class Encryption {
    private Encryption() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String getMD5ForString(String content) {
        return StringCodec.INSTANCE.md5Hex(content);
    }
}
