/* Stand-in for the adjoe SDK (not served): its offer-wall screen, one line of text saying what it is, and the members that the project's merged dispatchers name */
package io.adjoe.sdk;

import android.os.Bundle;
import android.widget.TextView;

public class AdjoeActivity extends android.app.Activity {
    public static final int OPEN_INSTALLED_APPS = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Adjoe offer wall stand-in: the Adjoe SDK is not served in this build");
        setContentView(text);
    }
}
