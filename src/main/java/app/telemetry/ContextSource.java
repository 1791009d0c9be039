package app.telemetry;

/** Where a report takes the device, OS, user and app details from (the SDK's context). */
public interface ContextSource {
}
