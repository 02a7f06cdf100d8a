// Stand-in for the camera library's public camera states.
package cameraimpl;

public class CameraInternal {
    public enum State { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED, RELEASING, RELEASED }
}
