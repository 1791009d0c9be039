package w;

/**
 * Helpers for enums held as int codes (1 to n): the codes of all values, and a code's ordinal.
 */
public final class PlatformUtils {
    private PlatformUtils() {}

    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) codes[i] = i + 1;
        return codes;
    }

    /** Code 0 stands for no value and throws. */
    public static int ordinal(int code) {
        if (code == 0) throw new NullPointerException();
        return code - 1;
    }
}
