/*
 * close and flush do nothing; getInfo builds a new default UserProfile on every call.
 */
package survey.api;

/** Analytics implementation that does nothing. */
public final class NoOpReportClient implements Analytics {

    @Override public final void close() {}
    @Override public final UserProfile getInfo() { return new UserProfile(); }
    @Override public final void flush() {}
}
