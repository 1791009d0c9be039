/* Stand-in for a renamed ad SDK internal (not served): whether a scheduled step has fired. */
package scheduling;

public class ScheduledState {
    public volatile boolean triggered;
}
