package tracker;

import preferences.PreferenceSource;
import preferences.PreferenceStore;

/** A part of the tracker's profile that keeps its values in the profile's preferences. */
public abstract class BaseComponent {
    public final PreferenceSource store;

    protected BaseComponent(PreferenceSource store) {
        this.store = store;
    }

    /** Loads the values from the preferences. */
    public abstract void refresh();

    protected final PreferenceStore prefs() {
        return (PreferenceStore) store;
    }
}
