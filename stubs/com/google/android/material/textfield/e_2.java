/* Stand-in for an obfuscated end-icon delegate of the Material components library (internal: the served 1.4.0 has no such public class): only the members that the project's merged dispatchers name; it does nothing */
package com.google.android.material.textfield;

public class e_2 {
    public android.widget.EditText i;
    public void q() {}
}
