package jobaction;

/** A job's start went through. */
public final class JobInitResult {
}
