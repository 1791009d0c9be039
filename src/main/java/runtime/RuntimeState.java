package runtime;

/** The tracker's state while it runs; in immediate mode the timing waits are skipped. */
public final class RuntimeState {
    public boolean immediate;
}
