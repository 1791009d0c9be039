/* Stand-in for a renamed internal of an ad SDK's player (not served): only the members that the project's merged dispatchers name */
package timing;

public class Countdown {
    public interface Listener {
        void onTrigger();
    }
}
