package survey.api;

/** Gives the SDK's version details (a UserProfile) for a request. */
public interface UserSource {
    Result map(Object input);
}
