// Stand-in: tabs pager of a layout engine (not served); only the type of its height calculator.
package tabs;

public final class TabsPager {
    /** Gives the pager's height for a width spec, a page position and the scroll offset towards the next page. */
    public interface HeightCalculator {
        int measureHeight(int widthMeasureSpec, int position, float positionOffset);
    }
}
