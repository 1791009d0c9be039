/* Stand-in for the DivKit (not served): only the members that the project's merged dispatchers name; it does nothing */
package com.yandex.div.internal.widget.menu;

public class OverflowMenuWrapper {
    public static void a(com.yandex.div.internal.widget.menu.OverflowMenuWrapper a, android.view.View v) {}
}
