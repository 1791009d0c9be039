package com.alrebex.rcommonlib.nohttp.rest;

import com.alrebex.rcommonlib.nohttp.RequestMethod;

/** A request whose answer is read as UTF-8 text. */
public class StringRequest extends Request {
    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }
}
