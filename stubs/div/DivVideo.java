// Stand-in: layout-engine model class (not served); only the markers the validators read.
package div;

public final class DivVideo {
    public static final DivAccessibility DEFAULT_ACCESSIBILITY = new DivAccessibility();
}
