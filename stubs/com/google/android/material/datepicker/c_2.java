/* Stand-in for an obfuscated internal of the Material components library's date picker (the served 1.4.0 has no such public class): only the members that the project's merged dispatchers name */
package com.google.android.material.datepicker;

public class c_2 {
    public com.google.android.material.textfield.TextInputLayout d;
    public java.text.DateFormat e = java.text.DateFormat.getDateInstance();

    public void a() {}
}
