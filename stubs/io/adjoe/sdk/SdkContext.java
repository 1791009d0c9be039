/*
 * Stand-in for the Adjoe SDK (not served here): the SDK's context as the telemetry reads it: its
 * settings (user id "f", user name "c") and whether the device is rooted (a system su binary).
 */
package io.adjoe.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class SdkContext extends SdkConfig {
    public final SharedPreferences settings;
    public final Boolean rooted;

    public SdkContext(Context context) {
        super(context);
        this.settings = context.getSharedPreferences("adjoe", Context.MODE_PRIVATE);
        boolean su = false;
        for (String path : new String[]{"/system/bin/su", "/system/xbin/su", "/system/sbin/su"}) {
            su |= new File(path).exists();
        }
        this.rooted = su;
    }
}
