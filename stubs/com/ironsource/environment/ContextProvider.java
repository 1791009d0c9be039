// Stand-in for the IronSource (LevelPlay) SDK, which is not served: only the members the mediation
// adapters call. It serves no ads: every load answers "no fill" (code 509) through the listener.
package com.ironsource.environment;

import android.app.Activity;

public final class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    public static ContextProvider getInstance() { return INSTANCE; }

    public void updateActivity(Activity activity) {}
}
