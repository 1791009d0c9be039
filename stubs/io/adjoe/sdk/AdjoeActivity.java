/* Stand-in for the adjoe SDK (not served): only the members that the project's merged dispatchers name; it does nothing */
package io.adjoe.sdk;

public class AdjoeActivity extends android.app.Activity {
    public static final int OPEN_INSTALLED_APPS = 1;
}
