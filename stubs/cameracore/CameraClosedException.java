// Stand-in for the camera library's camera-closed error.
package cameracore;

public class CameraClosedException extends CameraStateException {
    public CameraClosedException(String message, int code) {
        super(message, code);
    }
}
