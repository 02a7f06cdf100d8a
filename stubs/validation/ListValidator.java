// Stand-in: validator of a parsed layout list property.
package validation;

import java.util.List;

public interface ListValidator {
    boolean isValid(List list);
}
