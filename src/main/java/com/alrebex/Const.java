package com.alrebex;

public final class Const {
    public static final LogConfig LOG_CONFIG = new LogConfig();

    private Const() {
    }

    /** debug: print debug logs and stack traces; onlineThrowable: report SDK crashes as events. */
    public static final class LogConfig {
        public boolean debug;
        public boolean onlineThrowable;
    }
}
