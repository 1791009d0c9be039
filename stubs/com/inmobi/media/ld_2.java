/*
 * Stand-in for the InMobi SDK (an ad network, not served here): only the start hook that
 * media/factory/BackgroundInitTask hands a context to. It does nothing.
 */
package com.inmobi.media;

import android.content.Context;

public final class ld_2 {
    private ld_2() {
    }

    public static void e(Context context) {
    }
}
