/* Stand-in for the IronSource SDK's log channels (the SDK is not served): an info line to the Android log. */
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    INTERNAL;

    public void info(String message) {
        Log.i("IronSource", message);
    }
}
