/*
 * Stand-in for an obfuscated library runnable: it runs the wrapped task on the thread it is given
 * (the result is kept in the wrapper).
 */
package com.applovin.impl.a.a;

import app.telemetry.RequestExecutor;
import app.telemetry.ResultTypeToken;
import app.telemetry.TaskWrapper;
import app.telemetry.ThreadMode;

public final class d_2 implements Runnable {
    public final TaskWrapper<?> wrapper;

    public d_2(RequestExecutor executor, TaskWrapper<?> wrapper, ThreadMode workMode, ThreadMode resultMode,
               ResultTypeToken<?> typeToken, int kind) {
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        wrapper.run();
    }
}
