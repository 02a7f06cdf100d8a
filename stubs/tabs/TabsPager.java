// Stand-in: tabs pager of a layout engine (not served); only the type of its height calculator.
package tabs;

public final class TabsPager {
    public interface HeightCalculator {}
}
