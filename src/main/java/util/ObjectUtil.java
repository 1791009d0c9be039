package util;

public final class ObjectUtil {
    private ObjectUtil() {
    }

    /** The first value unless it is null, else the second. */
    public static <T> T coalesce(T first, T second) {
        return first != null ? first : second;
    }
}
