/*
 * Stand-in for the Adjoe SDK (not served here): the telemetry only names this class as its logger.
 */
package io.adjoe.sdk;

public final class AdjoeSdk {
    private AdjoeSdk() {
    }
}
