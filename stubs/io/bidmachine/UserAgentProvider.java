/*
 * Stand-in for BidMachine's user-agent provider (an ad SDK, not served here): only the warm-up call
 * that media/factory/BackgroundInitTask makes. It does nothing.
 */
package io.bidmachine;

import android.content.Context;

public final class UserAgentProvider {
    private UserAgentProvider() {
    }

    public static void a(Context context) {
    }
}
