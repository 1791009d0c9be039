// Stand-in for a media player's listener set (obfuscated library internals, not served under this
// name): only the callback types that app.div.validators and media.factory implement.
package listeners;

public final class ListenerHost {
    public interface ListenerCallback {
        void invoke(Object listener);
    }

    public interface Listener {
        void onHostEvent(Object listener, util.HostEvent event);
    }
}
