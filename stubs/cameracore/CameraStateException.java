// Stand-in for the camera library's camera state error, with an error code.
package cameracore;

public class CameraStateException extends Exception {
    public final int code;

    public CameraStateException(String message, int code) {
        super(message);
        this.code = code;
    }
}
