// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: only the members the
// mediation adapters call. It serves no ads: every load answers "no fill" (code 3).
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
