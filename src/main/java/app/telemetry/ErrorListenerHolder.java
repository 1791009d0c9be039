package app.telemetry;

/** A result type token that also carries the callback its task's failure goes to. */
public interface ErrorListenerHolder {
    ResultCallback getCallback();
}
