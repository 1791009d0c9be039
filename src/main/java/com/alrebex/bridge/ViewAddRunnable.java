/*
 * Adds a view on the UI thread, dispatched by type. Type 0 adds it straight into RXSDKBridge's
 * native container at full size; any other value, when RXSDKOWBridge has a container, posts an
 * AdActionRunnable of type 1 onto that container to do the add.
 */
package com.alrebex.bridge;

import android.util.Log;
import android.view.View;

public final class ViewAddRunnable implements Runnable {

    public final int type;
    public final View view;

    public ViewAddRunnable(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                RXSDKBridge.getNativeContainer().addView(view, -1, -1);
                break;
            default:
                if (RXSDKOWBridge.getNativeContainer() != null) {
                    Log.i("RXSDKBridge", "RXSDK OW native on add view");
                    RXSDKOWBridge.getNativeContainer().post(new AdActionRunnable(view, 1));
                }
        }
    }
}
