/* Stand-in for a renamed internal of a media player that an ad SDK embeds (not served under this name): only the members that the project's merged dispatchers name */
package events;

public interface MediaEventListener {
    void onPrepare();

    void onInput(media.EventData data, metadata.EventInfo info);

    class Dispatcher {
        public MediaEventListener listener;
    }
}
