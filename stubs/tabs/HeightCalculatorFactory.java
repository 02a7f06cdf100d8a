// Stand-in: builds the height calculator of a layout engine's tabs pager (not served).
package tabs;

import android.view.ViewGroup;

public interface HeightCalculatorFactory {
    TabsPager.HeightCalculator create(ViewGroup parent, TabMeasurer measurer, TabSource source);

    /** Measures one tab's content. */
    interface TabMeasurer {}

    /** Gives the tabs. */
    interface TabSource {}
}
