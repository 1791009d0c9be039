package com.alrebex.rcommonlib.nohttp;

public enum RequestMethod {
    GET, POST
}
