/*
 * Runnable dispatched by type. Type 0 treats the target as a View and, only when RXSDKBridge has a
 * container, posts a ViewAddRunnable of type 0 to that container; any other value renders the
 * target as an RXOWNativeAd.
 */
package com.alrebex.bridge;

import android.util.Log;
import android.view.View;

import com.alrebex.out.ow.nativead.RXOWNativeAd;

public final class NativeAdRunnable implements Runnable {

    public final int type;
    public final Object target;

    public NativeAdRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                View adView = (View) target;
                if (RXSDKBridge.getNativeContainer() != null) {
                    Log.i("RXSDKBridge", "RXSDK native on add view");
                    RXSDKBridge.getNativeContainer().post(new ViewAddRunnable(adView, 0));
                }
                break;
            default:
                ((RXOWNativeAd) target).render();
        }
    }
}
