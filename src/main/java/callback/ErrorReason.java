package callback;

public enum ErrorReason {
    NULL_CONTEXT_REFERENCE,
    DEVICE_NOT_SUPPORTED,
    SDK_NOT_STARTED,
    MISMATCH_CALLBACK_TYPE
}
