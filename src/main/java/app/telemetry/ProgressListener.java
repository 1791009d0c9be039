package app.telemetry;

/** Progress indicator for downloads. */
public interface ProgressListener {
}
