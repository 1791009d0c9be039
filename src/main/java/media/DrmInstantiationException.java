package media;

/** Thrown when the platform DRM for a scheme cannot be created; carries the cause. */
public final class DrmInstantiationException extends Exception {
    public DrmInstantiationException(Throwable cause) {
        super(cause);
    }
}
