/* Stand-in for a renamed internal of an ad SDK's player (not served): only the members that the project's merged dispatchers name */
package events;

public interface EventListener {
    void handleEvent();
    void handleDefaultEvent();
    public static class EventInfo {
    }
}
