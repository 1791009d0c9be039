/* Stand-in for a renamed internal of an ad SDK's player (not served): only the members that the project's merged dispatchers name */
package events;

public class ListenerNotifier {
    public interface Event <T> {
        void invoke(T listener);
    }
}
