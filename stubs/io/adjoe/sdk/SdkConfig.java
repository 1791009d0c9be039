/*
 * Stand-in for the Adjoe SDK (not served here): the device state that the telemetry's device
 * context reads (battery, screen, device type), taken from the system when built.
 */
package io.adjoe.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.BatteryManager;
import android.util.DisplayMetrics;

import app.telemetry.ContextSource;

public class SdkConfig implements ContextSource {
    public final Context context;
    public final Double batteryLevel;
    public final Boolean charging;
    public final Point screenSize;
    public final String deviceType;

    public SdkConfig(Context context) {
        this.context = context.getApplicationContext();
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        this.batteryLevel = level < 0 || scale <= 0 ? null : 100.0 * level / scale;
        this.charging = battery == null ? null : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        this.deviceType = size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }
}
