/*
 * Stand-in for an obfuscated library runnable: it runs the wrapped task on the thread it is given,
 * then hands its result, or what it threw, to the callback on the result thread.
 */
package com.applovin.impl.a.a;

import app.telemetry.HttpResult;
import app.telemetry.RequestExecutor;
import app.telemetry.ResultCallback;
import app.telemetry.ResultTypeToken;
import app.telemetry.TaskWrapper;
import app.telemetry.ThreadMode;

import java.util.concurrent.ExecutionException;

public final class d_2 implements Runnable {
    public final TaskWrapper<?> wrapper;
    private final RequestExecutor executor;
    private final ThreadMode resultMode;
    private final ResultCallback callback;

    public d_2(RequestExecutor executor, TaskWrapper<?> wrapper, ThreadMode workMode, ThreadMode resultMode,
               ResultTypeToken<?> typeToken, ResultCallback callback, int kind) {
        this.wrapper = wrapper;
        this.executor = executor;
        this.resultMode = resultMode;
        this.callback = callback;
    }

    @Override
    public void run() {
        wrapper.run();
        executor.getExecutor(resultMode).execute(() -> {
            try {
                callback.onSuccess((HttpResult) wrapper.get());
            } catch (ExecutionException e) {
                callback.onError(e.getCause() instanceof Exception ? (Exception) e.getCause() : e);
            } catch (InterruptedException e) {
                callback.onError(e);
            }
        });
    }
}
