/* Stand-in for a renamed internal of a media player that an ad SDK embeds (not served under this name): only the members that the project's merged dispatchers name */
package player;

public class SourceRegistry {
    public EventListener eventListener;

    public interface EventListener {
        void onEvent(Integer windowIndex, source.Source.PeriodKey periodKey);
    }

    public static class ForwardingListener {
        public SourceRegistry this$0;
    }
}
