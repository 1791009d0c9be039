/*
 * Maps a one-based ordinal to group 1 or 2 through the WhenMappings table: inputs 1, 3 and 5 give
 * 1, and inputs 2, 4 and 6 give 2. A zero input throws a NullPointerException through throw null.
 * A table entry left at 0 throws NoWhenBranchMatchedException.
 */
package survey.api;

import kotlin.NoWhenBranchMatchedException;
import w.PlatformUtils;

public final class TypeMapper {
    public static final int toGroup(int value) {
        int[] mapping = WhenMappings.ordinals;
        if (value == 0) {
            throw null;
        }
        int group;
        // The input is shifted to a zero-based index. For example, 4 reads ordinals[3], which
        // holds 5, and lands in group 2. Inputs beyond the table length throw
        // ArrayIndexOutOfBoundsException.
        switch (mapping[value - 1]) {
            case 1:
            case 2:
            case 3:
                group = 1;
                break;
            case 4:
            case 5:
            case 6:
                group = 2;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return group;
    }

    public static final class WhenMappings {
        public static final int[] ordinals;

        static {
            // Sized from PlatformUtils.values(6); entries not assigned below stay 0 and fall into
            // the default branch of toGroup.
            int[] values = new int[PlatformUtils.values(6).length];
            try {
                values[0] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                values[2] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                values[4] = 3;
            } catch (NoSuchFieldError e) {}
            try {
                values[1] = 4;
            } catch (NoSuchFieldError e) {}
            try {
                values[3] = 5;
            } catch (NoSuchFieldError e) {}
            try {
                values[5] = 6;
            } catch (NoSuchFieldError e) {}
            ordinals = values;
        }
    }
}
