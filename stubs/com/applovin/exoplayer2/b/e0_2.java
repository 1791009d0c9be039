/*
 * Stand-in for an obfuscated library runnable: it tells each foreground listener in the list
 * whether the app is now in the foreground.
 */
package com.applovin.exoplayer2.b;

import java.util.List;

import app.lifecycle.ForegroundListener;

public final class e0_2 implements Runnable {
    public final List<?> listeners;
    public final boolean foreground;

    public e0_2(int kind, List<?> listeners, boolean foreground) {
        this.listeners = listeners;
        this.foreground = foreground;
    }

    @Override
    public void run() {
        for (Object listener : listeners) {
            ((ForegroundListener) listener).onForegroundChanged(foreground);
        }
    }
}
