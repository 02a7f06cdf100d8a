// Stand-in: validator of one parsed layout property value. Implementers override one of the three names;
// the defaults hand on to each other so that every name runs that rule.
package validation;

public interface ValueValidator {
    default boolean isValid(Object value) {
        return validate(value);
    }

    default boolean validate(Object value) {
        return test(value);
    }

    default boolean test(Object value) {
        return isValid(value);
    }
}
