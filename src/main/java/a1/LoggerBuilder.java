package a1;

/** The names of the survey SDK's platform codes (1 to 6), as reports give them. */
public final class LoggerBuilder {
    private static final String[] NAMES = {"native", "unity", "react_native", "flutter", "xamarin", "cordova"};

    private LoggerBuilder() {}

    public static String toPlatformName(int code) {
        return NAMES[w.PlatformUtils.ordinal(code)];
    }
}
