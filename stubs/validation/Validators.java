// Stand-in: shared default validators of the layout parser (not served).
package validation;

import app.support.MultiFunction;

public final class Validators {
    public static final MultiFunction DEFAULT = MultiFunction.KIND_8;
}
