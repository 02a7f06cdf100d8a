// Stand-in: default pager-height calculator of a layout engine (not served): the height of the current tab,
// moving linearly towards the next tab's height while the pager scrolls.
package tabs;

import android.view.ViewGroup;

public final class DefaultHeightCalculator implements TabsPager.HeightCalculator {
    private final ViewGroup parent;
    private final HeightCalculatorFactory.TabMeasurer measurer;
    private final HeightCalculatorFactory.TabSource source;

    public DefaultHeightCalculator(ViewGroup parent, HeightCalculatorFactory.TabMeasurer measurer,
            HeightCalculatorFactory.TabSource source) {
        this.parent = parent;
        this.measurer = measurer;
        this.source = source;
    }

    @Override
    public int measureHeight(int widthMeasureSpec, int position, float positionOffset) {
        int count = source.getTabCount();
        if (count == 0) return 0;
        int current = measurer.measure(parent, position, widthMeasureSpec);
        if (positionOffset == 0f || position + 1 >= count) return current;
        int next = measurer.measure(parent, position + 1, widthMeasureSpec);
        return Math.round(current + (next - current) * positionOffset);
    }
}
