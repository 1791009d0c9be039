// Stand-in for a media player's listener set (obfuscated library internals, not served under this
// name): only the event callback type that app.div.validators.DivValidatorSwitchD implements.
package listeners;

public final class ListenerHost {
    public interface ListenerCallback {
        void invoke(Object listener);
    }
}
