package com.alrebex.rcommonlib.nohttp;

import com.alrebex.rcommonlib.nohttp.rest.AsyncRequestExecutor;
import com.alrebex.rcommonlib.nohttp.BasicRequest;
import com.alrebex.rcommonlib.nohttp.rest.OnResponseListener;

public final class NoHttp {
    private static final RequestQueue QUEUE = new RequestQueue();

    private NoHttp() {
    }

    public static RequestQueue getRequestQueueInstance() {
        return QUEUE;
    }

    /** Hands requests to the shared executor. */
    public static final class RequestQueue {
        public void add(int what, BasicRequest<?> request, OnResponseListener<String> listener) {
            AsyncRequestExecutor.execute(what, request, listener);
        }
    }
}
