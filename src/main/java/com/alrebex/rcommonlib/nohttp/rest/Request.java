package com.alrebex.rcommonlib.nohttp.rest;

import com.alrebex.rcommonlib.nohttp.BasicRequest;
import com.alrebex.rcommonlib.nohttp.RequestMethod;

public class Request extends BasicRequest<Request> {
    public Request(String url, RequestMethod method) {
        super(url, method);
    }
}
