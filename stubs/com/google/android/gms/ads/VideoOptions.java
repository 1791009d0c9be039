// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: only the members the
// mediation adapters call. It serves no ads: every load answers "no fill" (code 3).
package com.google.android.gms.ads;

public final class VideoOptions {
    public static final class Builder {
        public Builder setStartMuted(boolean muted) { return this; }

        public VideoOptions build() { return new VideoOptions(); }
    }
}
