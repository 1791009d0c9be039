package callback;

/** A request's listener; it is told of any error of the request. */
public interface Callback {
    void onError();
}
