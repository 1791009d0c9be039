package app.telemetry;

/** A report's severity, lowest first; written in the report under its lower-case name. */
public enum Level {
    DEBUG("debug"),
    INFO("info"),
    WARN("warning"),
    ERROR("error");

    private final String label;

    Level(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
