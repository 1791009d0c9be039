/*
 * Contract for receiving changes in the app's foreground state.
 */
package app.lifecycle;

public interface ForegroundListener
{
    void onForegroundChanged(boolean foreground);
    void onBackground();
}
