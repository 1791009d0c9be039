/*
 * Executor that hands each runnable to the stored Handler with post, so it runs on that handler's
 * thread. The kind d does not change this behaviour.
 */
package com.applovin.exoplayer2.b;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class h0_2 implements Executor {
    public final int d;
    public final Handler e;
    
    public h0_2(final int kind, final Handler handler) {
        this.d = kind;
        this.e = handler;
    }
    
    @Override
    public final void execute(final Runnable runnable) {
        final h0_2 exec = this;
        // Every variant posts the runnable to the handler.
        switch(exec.d) {
            case 0:
                exec.e.post(runnable);
                break;
            default:
                exec.e.post(runnable);
                break;
        }
    }
}
