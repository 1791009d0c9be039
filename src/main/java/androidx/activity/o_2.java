package androidx.activity;

import survey.api.AppContextSource;
import survey.api.SettingsSource;

/**
 * Shared static holders (an obfuscated class of the app, not the AndroidX one). The survey SDK keeps
 * its app-context source (d) and its settings sources (e, f) here.
 */
public final class o_2 {
    public static AppContextSource d;
    public static SettingsSource e;
    public static SettingsSource f;

    private o_2() {}
}
