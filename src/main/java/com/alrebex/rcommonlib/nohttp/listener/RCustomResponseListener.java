package com.alrebex.rcommonlib.nohttp.listener;

import com.alrebex.rcommonlib.nohttp.rest.OnResponseListener;
import com.alrebex.rcommonlib.nohttp.rest.Response;

/**
 * Sorts answers: a 2xx goes to onRequestSucceed, any other HTTP code to onCodeError (both with the
 * code as "what"), no answer at all to onRequestFailed.
 */
public abstract class RCustomResponseListener<T> implements OnResponseListener<T> {

    public void onRequestSucceed(int what, Response<T> response) {
    }

    public void onRequestFailed(int what, Response<T> response) {
    }

    public void onCodeError(int what, Response<T> response) {
    }

    @Override
    public void onStart(int what) {
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        if (response.isSucceed()) onRequestSucceed(response.responseCode(), response);
        else onCodeError(response.responseCode(), response);
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        onRequestFailed(response.responseCode(), response);
    }

    @Override
    public void onFinish(int what) {
    }
}
