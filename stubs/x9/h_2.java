/* Stand-in for an obfuscated internal of a library the app embeds (an asynchronous state machine; not served): only the members that the project's merged dispatchers name; it does nothing */
package x9;

public enum h_2 {
    RunningAsync
}
