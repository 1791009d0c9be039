package app.telemetry;

/**
 * An interface used to capture the type of a generic result object.
 *
 * @param <T> The type of the result object.
 */

public interface ResultTypeToken<T> {
}
