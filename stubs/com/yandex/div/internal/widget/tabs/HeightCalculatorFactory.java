/* Stand-in for DivKit's tab height calculators (DivKit is not served): only the members that media.factory names */
package com.yandex.div.internal.widget.tabs;

public interface HeightCalculatorFactory {
    com.yandex.div.internal.widget.tabs.ViewPagerFixedSizeLayout.HeightCalculator getCardHeightCalculator(android.view.ViewGroup group, com.yandex.div.internal.widget.tabs.HeightCalculatorFactory.MeasureTabHeightFn measure, com.yandex.div.internal.widget.tabs.HeightCalculatorFactory.GetTabCountFn count);
    public interface MeasureTabHeightFn {
    }
    public interface GetTabCountFn {
    }
}
