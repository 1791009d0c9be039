/* Stand-in for DivKit's tab height calculators (DivKit is not served): only the members that media.factory names */
package com.yandex.div.internal.widget.tabs;

public class ViewPagerFixedSizeLayout {
    public interface HeightCalculator {
    }
}
