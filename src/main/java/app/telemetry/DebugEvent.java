/*
 * A log event whose JSON type is "debug", though its level is always INFO.
 */
package app.telemetry;

import androidx.annotation.NonNull;

public final class DebugEvent extends LogEvent {
    public DebugEvent(@NonNull String category) {
        super(category, Level.INFO);
    }

    @Override
    @NonNull
    public final String getType() {
        return "debug";
    }
}
