/*
 * Base for callback providers. It holds the accepted callback classes and the current response
 * handler, and runs actions on the main thread.
 */
package offerwall;

import android.os.Looper;

import callback.Callback;

import sdk.FyberSdk;
import sdk.MainThreadHandler;

public abstract class ProviderBase<U, V> {

    public final Class<? extends Callback>[] providerClasses;
    public Callback responseHandler;


    public ProviderBase(Class<? extends Callback>... classes) {
        providerClasses = classes;
    }

    /**
     * Runs the action inline when the caller is already on the main looper, and otherwise posts it
     * to the main-thread handler, so callers may use it from any thread.
     */
    public static void runOnUiThread(ActionRunnable action) {
        FyberSdk.getInstance();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.execute();
        } else {
            MainThreadHandler.handler.post(action);
        }
    }
    
}
