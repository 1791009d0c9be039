package survey.api;

import java.util.List;

/**
 * The outcome of one step of the survey SDK: a {@link Success} with its value, or a {@link Failure}
 * that carries the error behind it.
 */
public abstract class Result<T> {

    public static final class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }

    public abstract static class Failure extends Result {
        public final Throwable error;

        Failure(Throwable error) {
            this.error = error;
        }

        public String getMessage() {
            return error.getMessage();
        }

        /** A step threw. */
        public static final class Crash extends Failure {
            public Crash(Throwable error) {
                super(error);
            }
        }

        /** An answer that could not be used, such as a reply that does not parse. */
        public static final class Unexpected extends Failure {
            public Unexpected(String message, Throwable cause) {
                super(cause != null ? cause : new IllegalStateException(message));
            }

            public Unexpected(Throwable cause) {
                super(cause);
            }
        }

        /** The thing asked for is not there (a file not stored, no survey on the server). */
        public static final class NotFound extends Failure {
            public NotFound(String what) {
                super(new java.io.FileNotFoundException(what));
            }
        }

        /** A step was given no input. */
        public static final class Empty extends Failure {
            public static final Empty INSTANCE = new Empty();

            private Empty() {
                super(new NullPointerException("no input"));
            }
        }

        /** A request to the survey host that threw; keeps the endpoint and the extra body. */
        public static final class Thrown extends Failure {
            public final String endpoint;
            public final String extra;

            public Thrown(String endpoint, String extra, Throwable error) {
                super(error);
                this.endpoint = endpoint;
                this.extra = extra;
            }
        }

        /** Several calls that failed together. */
        public static final class Composite extends Failure {
            public final List<Failure> failures;

            public Composite(List<Failure> failures) {
                super(failures.get(0).error);
                this.failures = failures;
            }
        }
    }
}
