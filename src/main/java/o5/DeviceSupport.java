package o5;

import android.os.Build;

/** The wall is a web page: it needs a system WebView that runs its scripts (KitKat on). */
public final class DeviceSupport {

    private DeviceSupport() {
    }

    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
