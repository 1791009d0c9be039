/* Stand-in for a renamed part of an ad SDK's full-screen ad display (not served): only the members that the project's merged dispatchers name */
package presenter;

public class ScreenPresenter {
    /** The ad on screen, null when none is shown. */
    public Session session;

    public static class Session {
        public ui.ClosableScreen screen;
    }
}
