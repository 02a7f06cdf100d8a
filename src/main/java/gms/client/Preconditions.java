/*
 * Static guards. They throw IllegalStateException when a state check fails and
 * IllegalArgumentException for a null or empty string.
 */
package gms.client;

/**
 * Argument and state guards.
 */
public final class Preconditions {
    /**
     * Private so the class holds only static helpers and is never instantiated.
     */
    private Preconditions() {
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            // String.valueOf turns a null message into the text "null" instead of failing.
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static String checkNotEmpty(String string) {
        if (string == null || string.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        // Returns the argument so the check can sit inside an assignment.
        return string;
    }
}
