/*
 * An event whose level and JSON type both depend on an integer severity.
 */
package app.telemetry;

public final class SeverityEvent extends LogEvent {
    public final int severity;

    public SeverityEvent(String category, int severity) {
        super(category, severity == 1 ? Level.INFO : Level.ERROR);
        this.severity = severity;
    }

    @Override
    public final String getType() {
        // Level and type disagree outside 0 and 1: severity 2 gives level ERROR but type "info".
        switch (severity) {
            case 0:
                return "error";
            default:
                return "info";
        }
    }
}
