// Stand-in: tab-title strip of a layout engine (not served); only its width-cap provider type and default.
package tabs;

public final class TabTitles {
    public static final int DEFAULT_VALUE = 0;

    public interface MaxWidthProvider {
        int getMaxWidth();
    }
}
