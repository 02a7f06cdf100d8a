// Stand-in for the camera library's internal camera control error types.
package cameraimpl;

public class CameraControlInternal {
    public static final class CaptureFailedException extends Exception {
        public CaptureFailedException() {
            super("Capture request failed");
        }
    }
}
