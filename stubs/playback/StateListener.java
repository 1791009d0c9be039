/* Stand-in for a renamed internal of a media player that an ad SDK embeds (not served under this name): only the members that the project's merged dispatchers name */
package playback;

public interface StateListener {
    void onState(state.ViewStateHolder state);

    class Dispatcher {
        public StateListener listener;
    }
}
