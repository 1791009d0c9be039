/*
 * Builds a lookup table, sized by the length of PlatformUtils.values(6), in which position i holds
 * i + 1 for the first six positions. Each store sits in its own try block, so a NoSuchFieldError
 * leaves only that entry at its default 0 and the rest are still filled.
 */
package survey.api;

import w.PlatformUtils;

public final class EnumOrdinals {
    public static final int[] ordinalMap;


    static {
        int[] arr = new int[PlatformUtils.values(6).length];
        try {
            arr[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[3] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[4] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            arr[5] = 6;
        } catch (NoSuchFieldError ignored) {

        }
        // Published only once every entry has been attempted.
        ordinalMap = arr;

    }
}
