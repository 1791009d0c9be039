package util;

public final class TextUtil {
    private TextUtil() {
    }

    public static boolean isNullOrBlank(String text) {
        return text == null || text.trim().isEmpty();
    }
}
