/*
 * Stand-in for the Kochava attribution SDK's tracker (not served): only the members the app calls.
 * There is no attribution service behind it, so every install reads as not attributed and events
 * go nowhere.
 */
package com.kochava.tracker;

import java.util.Map;

import api.Attribution;

public final class Tracker {

    public interface AttributionListener {
        void onAttributionReceived(Attribution attribution);
    }

    private static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void requestAttribution(AttributionListener listener) {
        listener.onAttributionReceived(new Attribution("kochava", false, null, null, null, null, null, null, null, null, null, null, null));
    }

    public void sendEvent(String name, Map<String, String> params, double value) {
    }
}
