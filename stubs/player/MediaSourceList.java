/* Stand-in for a renamed internal of a media player that an ad SDK embeds (not served under this name): only the members that the project's merged dispatchers name */
package player;

public class MediaSourceList {
    public EventListener eventListener;

    public interface EventListener {
        void dispatchLoadEvent(int windowIndex, source.MediaSource.MediaPeriodId periodId, source.LoadEventInfo info, source.MediaLoadData data);
    }

    public static class ForwardingEventListener {
        public MediaSourceList this$0;
    }
}
