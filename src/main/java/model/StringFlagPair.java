/*
 * Immutable holder that pairs a string key with a boolean enabled flag.
 */
package model;

public final class StringFlagPair {

    public final String key;
    public final boolean enabled;

    
    public StringFlagPair(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }
}
