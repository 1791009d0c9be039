// Stand-in for Google Mobile Ads (play-services-ads), which is not served here: only the members the
// mediation adapters call. It serves no ads: every load answers "no fill" (code 3).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();

    Drawable getMainImage();
}
