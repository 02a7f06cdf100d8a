// Stand-in: default pager-height calculator of a layout engine (not served); nothing reads it here.
package tabs;

import android.view.ViewGroup;

public final class DefaultHeightCalculator implements TabsPager.HeightCalculator {
    public DefaultHeightCalculator(ViewGroup parent, HeightCalculatorFactory.TabMeasurer measurer,
            HeightCalculatorFactory.TabSource source) {}
}
