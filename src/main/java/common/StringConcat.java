package common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringConcat {

    private StringConcat() {
    }

    /** A list that is safe to change from several threads; copy it under its lock to iterate. */
    public static List newList() {
        return Collections.synchronizedList(new ArrayList());
    }
}
