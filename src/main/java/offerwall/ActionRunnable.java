/*
 * Adapts Runnable so that subclasses implement execute(), and run() always forwards to it.
 */
package offerwall;

public abstract class ActionRunnable implements Runnable {
    @Override
    public final void run() {
        execute();
    }

    public abstract void execute();
}
