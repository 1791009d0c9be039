/*
 * Stand-in for the Adjoe SDK (not served here): a download's progress goes out as broadcasts from
 * this context.
 */
package io.adjoe.sdk;

import android.content.Context;

import app.telemetry.ProgressListener;

public final class DownloadProgressListener implements ProgressListener {
    public final Context context;

    public DownloadProgressListener(Context context) {
        this.context = context;
    }
}
