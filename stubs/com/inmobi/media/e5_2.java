/* Stand-in for the InMobi SDK's obfuscated logger (the SDK is not served): an error line to the Android log. */
package com.inmobi.media;

import android.util.Log;

public class e5_2 {
    public void b(String tag, String message) {
        Log.e(tag, message);
    }
}
