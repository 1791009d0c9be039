package com.alrebex.rcommonlib.nohttp.tools;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class Encryption {
    private Encryption() {
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String getMD5ForString(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
