package app.telemetry;

/** Where a task runs: on the network pool or on the main thread. */
public enum ThreadMode {
    NETWORK,
    MAIN
}
