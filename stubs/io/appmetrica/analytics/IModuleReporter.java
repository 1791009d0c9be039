/*
 * Stand-in for the AppMetrica analytics SDK (not served here): a module's reporter; it keeps the
 * session extras that it is given.
 */
package io.appmetrica.analytics;

public interface IModuleReporter {
    void setSessionExtra(String key, byte[] value);
}
