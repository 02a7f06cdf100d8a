// Stand-in for a capture result value (CameraX CameraCaptureResult).
package camera;

public class CaptureResultInfo {
}
