// Stand-in for the camera library's capture error types.
package camera;

public final class CaptureErrors {
    private CaptureErrors() {
    }

    public static final class FailedException extends Exception {
        public FailedException() {
            super("Capture request failed");
        }
    }
}
