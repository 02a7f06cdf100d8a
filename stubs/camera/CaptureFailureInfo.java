// Stand-in for a capture failure value (CameraX CameraCaptureFailure).
package camera;

public class CaptureFailureInfo {
}
