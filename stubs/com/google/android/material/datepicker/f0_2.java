/* Stand-in for an obfuscated internal of the Material components library's date picker (the served 1.4.0 has no such public class): only the members that the project's merged dispatchers name */
package com.google.android.material.datepicker;

public class f0_2 {
    /** Today, in UTC. */
    public static java.util.Calendar h() {
        return java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
    }
}
