package com.alrebex.rcommonlib.nohttp.rest;

public interface OnResponseListener<T> {
    void onStart(int what);

    /** Any HTTP answer, whatever its code. */
    void onSucceed(int what, Response<T> response);

    /** No HTTP answer: the exception is in the response. */
    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
